package app.player.listeners;

import android.view.View;

import com.myapp.android.player.YTubePlayerView;

public final class PlayerClickListener implements View.OnClickListener{
   public final YTubePlayerView playerView;

    public PlayerClickListener(YTubePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onClick(View v) {
        // Shows the controls, then hides them 400 ms later, and sends the "-" command to the
        // player.
        playerView.controls.setVisibility(View.VISIBLE);
        playerView.controls.postDelayed(new HideRunnable(playerView),400);
        playerView.sendCommand("-");
}
}
