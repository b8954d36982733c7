/*
 * Stateless long-click listener with one shared static instance; it returns true for every long
 * click, so none passes on to other handlers.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.YTubePlayerView;

public final class PlayerLongClickConsumer implements View.OnLongClickListener {

    public static final PlayerLongClickConsumer instance = new PlayerLongClickConsumer();
    @Override
    public final boolean onLongClick(View view) {
        int consume = YTubePlayerView.TouchState.consume;
        // The long click is always consumed.
        return true;
    }
}
