/*
 * Declares a single callback that receives the selected HomeTab.
 */
package app.theme.callbacks;

import com.myapp.android.model.theme.HomeTab;

public interface HomeTabListener {
    void onHomeTabSelected(HomeTab tab);
}
