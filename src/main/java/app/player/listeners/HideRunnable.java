/*
 * Runnable that hides the seek hint view of the given YTubePlayerView and keeps no other state.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.YTubePlayerView;

public final class HideRunnable implements Runnable {

    public final YTubePlayerView playerView;


    @Override
    public final void run() {
        this.playerView.seekHintView.setVisibility(View.GONE);
    }


    public HideRunnable(YTubePlayerView playerView) {
        this.playerView = playerView;
    }
}
