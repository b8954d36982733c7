/*
 * Long-click listener shared through one static instance; it reads a touch-state constant and
 * returns true, so every long click stops at this view.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.YTubePlayerView;

public final class LongClickConsumer implements View.OnLongClickListener {
    public static final LongClickConsumer instance = new LongClickConsumer();
    @Override
    public final boolean onLongClick(View view) {
        int consume = YTubePlayerView.TouchState.consume;
        // The long click is always consumed.
        return true;
    }
}
