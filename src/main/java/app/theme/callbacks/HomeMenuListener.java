package app.theme.callbacks;

import com.myapp.android.home.model.Menu;

/**
 * Receives clicks on home screen menu entries.
 */
public interface HomeMenuListener {
    /**
     * Invoked when a menu item is selected.
     *
     * @param menu The selected menu item.
     */
    void onMenuSelected(Menu menu);
}
