/*
 * Runnable that hides YoutubeVodEmdedActivity's cover image by setting it to GONE;
 * YoutubeShowControlsListener posts it 400 ms after showing the cover. The binding is read at run
 * time and must still be non-null then.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.YoutubeVodEmdedActivity;

import app.databinding.MediaDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeHideViewRunnable implements Runnable
{
    public final YoutubeVodEmdedActivity activity;

    @Override
    public final void run()
    {
        YoutubeVodEmdedActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MediaDetailBinding mediaDetailBinding = activity.binding;
        Intrinsics.checkNotNull(mediaDetailBinding);
        mediaDetailBinding.coverImage.setVisibility(View.GONE);
    }

    public YoutubeHideViewRunnable(YoutubeVodEmdedActivity activity)
    {
        this.activity = activity;
    }
}
