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
        // Shows the seek hint, then hides it 400 ms later, and seeks with the "-" command on the
        // player.
        playerView.seekHintView.setVisibility(View.VISIBLE);
        playerView.seekHintView.postDelayed(new HideRunnable(playerView),400);
        playerView.seek("-");
}
}
