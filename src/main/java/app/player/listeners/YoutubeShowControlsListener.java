/*
 * Click listener that briefly shows YoutubeVodEmdedActivity's cover image and sends a "-" seek to
 * its video player. The cover is made visible, and a YoutubeHideViewRunnable is posted on the
 * cover view to hide it again after 400 ms. The player is then told to seek with "-", so the seek
 * starts while the cover is showing. The binding is re-read and checked before each step.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.YoutubeVodEmdedActivity;

import app.databinding.MediaDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeShowControlsListener implements View.OnClickListener
{
    public final YoutubeVodEmdedActivity activity;

    @Override
    public final void onClick(View view)
    {
        YoutubeVodEmdedActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MediaDetailBinding mediaDetailBinding = activity.binding;
        Intrinsics.checkNotNull(mediaDetailBinding);
        mediaDetailBinding.coverImage.setVisibility(View.VISIBLE);
        mediaDetailBinding = activity.binding;
        Intrinsics.checkNotNull(mediaDetailBinding);
        mediaDetailBinding.coverImage.postDelayed(new YoutubeHideViewRunnable(activity), 400L);
        mediaDetailBinding = activity.binding;
        Intrinsics.checkNotNull(mediaDetailBinding);
        mediaDetailBinding.videoPlayer.seek("-");
    }

    public YoutubeShowControlsListener(YoutubeVodEmdedActivity activity)
    {
        this.activity = activity;
    }
}
