/*
 * Counts down the player's allowed remaining time, passing the total and 1000L to the pausable
 * countdown base. Each onTick2 call adds one to the shared AppState.elapsedSeconds and shows the
 * remaining time formatted on screen. When the countdown ends it turns off the player controls,
 * stops playback if a player exists, makes the video invisible and shows a warning text in its
 * place.
 */
package app.download.player;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.myapp.android.R;
import com.myapp.android.download.DownloadVideoPlayer;

import app.config.AppState;
import app.timer.PausableCountdown;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerCountDownTimer extends PausableCountdown {
    public final DownloadVideoPlayer player;

    public PlayerCountDownTimer(DownloadVideoPlayer downloadVideoPlayer, long millis) {
        super(millis, 1000L);
        this.player = downloadVideoPlayer;
    }

    @Override
    public void onFinished() {
        PlayerView playerView = this.player.playerView;
        Intrinsics.checkNotNull(playerView);
        // Turning off the controller first removes the on-screen controls that could restart
        // playback.
        playerView.setUseController(false);
        // Counts the whole remaining time as watched, so the stored remaining time becomes 0.
        AppState.elapsedSeconds = this.player.remainingMillis / 1000;
        // The player may not exist yet; the visual steps below still run in that case.
        if (this.player.player != null) {
            Player player = this.player.player;
            Intrinsics.checkNotNull(player);
            player.setPlayWhenReady(false);
            Player player2 = this.player.player;
            Intrinsics.checkNotNull(player2);
            player2.getPlaybackState();
        }
        // Every warningView step checks for null separately, so an absent view skips only that
        // step.
        TextView textView = this.player.warningView;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        TextView textView2 = this.player.warningView;
        if (textView2 != null) {
            textView2.setSelected(true);
        }
        // The PlayerView is read as a FrameLayout here; alpha 0 hides the video while keeping its
        // space in the layout.
        FrameLayout frameLayout = this.player.playerView;
        Intrinsics.checkNotNull(frameLayout);
        frameLayout.setAlpha(0.0f);
        DownloadVideoPlayer downloadVideoPlayer = this.player;
        TextView textView3 = downloadVideoPlayer.warningView;
        if (textView3 != null) {
            textView3.setText(downloadVideoPlayer.getString(R.string.timeremain));
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onTick2(long millis) {
        // Adds one second per tick to the shared total, which the finish handler overwrites with
        // the full remaining time.
        AppState.elapsedSeconds++;
        TextView textView = this.player.remainingTimeView;
        if (textView != null) {
            // The label is fixed English text, which is why the SetTextI18n lint warning is
            // suppressed.
            StringBuilder builder = new StringBuilder("Remain Time : ");
            builder.append(AppUtils.formatTime(millis));
            textView.setText(builder.toString());
        }
    }
}
