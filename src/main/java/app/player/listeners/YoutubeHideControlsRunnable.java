/*
 * Runnable that hides YoutubeVodEmdedActivity's share image by setting it to GONE. It reads the
 * activity's binding when it runs, so it throws if the binding has been cleared before a posted
 * run executes.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.YoutubeVodEmdedActivity;

import app.databinding.MediaDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeHideControlsRunnable implements Runnable
{
    public final YoutubeVodEmdedActivity activity;

    @Override
    public final void run()
    {
        YoutubeVodEmdedActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MediaDetailBinding mediaDetailBinding = activity.binding;
        Intrinsics.checkNotNull(mediaDetailBinding);
        mediaDetailBinding.shareImage.setVisibility(View.GONE);
    }

    public YoutubeHideControlsRunnable(YoutubeVodEmdedActivity activity)
    {
        this.activity = activity;
    }
}
