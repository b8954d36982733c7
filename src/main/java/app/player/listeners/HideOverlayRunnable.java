/*
 * Hides the player's double-tap overlay; ShowOverlayClickListener posts it 400 ms after showing
 * that overlay.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.YTubePlayerView;

public final class HideOverlayRunnable implements Runnable {


    public final YTubePlayerView playerView;


    @Override
    public final void run() {
        playerView.doubleTapOverlay.setVisibility(View.GONE);
    }


    public HideOverlayRunnable(YTubePlayerView playerView) {
        this.playerView = playerView;
    }
}
