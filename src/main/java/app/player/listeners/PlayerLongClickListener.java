package app.player.listeners;

import android.view.View;

public final class PlayerLongClickListener implements View.OnLongClickListener {
    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final PlayerLongClickListener INSTANCE = new PlayerLongClickListener();
    @Override
    public boolean onLongClick(View v) {
        // Long clicks are consumed without any further action.
        return true;

    }
}
