/*
 * Tap handler that moves ExoYoutubeActivity's player back by ten seconds.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExoSeekBackListener extends Lambda implements Function1 {
    public final ExoYoutubeActivity activity;

    @Override
    public Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View)p1, "it");

        // Seeks only when more than 10000 ms have played. At 8000 ms a tap does nothing rather
        // than going to 0; at 25000 ms it seeks to 15000.
        if(activity.exoPlayer.getCurrentPosition()>10000)
            activity.exoPlayer.seekTo(activity.exoPlayer.getCurrentPosition()-10000);

        return Unit.INSTANCE;
    }

    public ExoSeekBackListener(ExoYoutubeActivity activity) {
        super(1);
        this.activity=activity;
    }
}
