/*
 * Handles a tap on the zoom-in control of the embedded player activity by showing shareImage and
 * calling seek("+") on videoPlayer.
 */
package app.player.listeners;

import android.view.View;

import app.databinding.MediaDetailBinding;
import com.myapp.android.player.YoutubeVodEmdedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ZoomInClickListener implements View.OnClickListener {
    public final YoutubeVodEmdedActivity activity;

    public ZoomInClickListener(YoutubeVodEmdedActivity youtubeVodEmdedActivity) {
        this.activity = youtubeVodEmdedActivity;
    }

    @Override
    public final void onClick(View view) {
        YoutubeVodEmdedActivity youtubeVodEmdedActivity = this.activity;
        MediaDetailBinding mediaDetailBinding = youtubeVodEmdedActivity.binding;
        Intrinsics.checkNotNull(mediaDetailBinding);
        // Shows the icon briefly, then passes "+" to the player
        mediaDetailBinding.shareImage.setVisibility(View.VISIBLE);
        // The runnable receives the activity and runs 400 ms later on the view's queue, while seek
        // is called right away.
        mediaDetailBinding.shareImage.postDelayed(new YoutubeHideControlsRunnable(youtubeVodEmdedActivity), 400L);
        mediaDetailBinding.videoPlayer.seek("+");
    }
}
