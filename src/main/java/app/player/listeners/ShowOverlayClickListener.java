/*
 * On click, shows the player's double-tap overlay, schedules HideOverlayRunnable to hide it 400 ms
 * later, and asks the player to seek forward with "+".
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.YTubePlayerView;

public final class ShowOverlayClickListener implements View.OnClickListener {

    public final YTubePlayerView playerView;


    @Override
    public final void onClick(View v) {
        YTubePlayerView playerView = this.playerView;
        playerView.doubleTapOverlay.setVisibility(View.VISIBLE);
        // Each click posts its own hide, so rapid clicks queue several hides.
        playerView.doubleTapOverlay.postDelayed(new HideOverlayRunnable(playerView), 400L);
        playerView.seek("+");
    }


    public ShowOverlayClickListener(YTubePlayerView playerView) {
        this.playerView = playerView;
    }
}
