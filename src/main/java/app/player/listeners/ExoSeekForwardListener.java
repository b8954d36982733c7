/*
 * Tap handler that moves ExoYoutubeActivity's player forward by ten seconds when there is room.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExoSeekForwardListener extends Lambda implements Function1 {
    public final ExoYoutubeActivity activity;

    @Override
    public Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View)p1, "it");

        long currentPosition=activity.exoPlayer.getCurrentPosition();
        long durationMillis=activity.exoPlayer.getDuration();
        long seekForwardIncrementMillis=10000;

        // Seeks only when more than 10000 ms remain, so a tap never lands past the end. With a
        // 60000 ms duration, 45000 moves to 55000, but 50000 or later does nothing.
        if(currentPosition<durationMillis-seekForwardIncrementMillis)
        {
            activity.exoPlayer.seekTo(activity.exoPlayer.getCurrentPosition() + seekForwardIncrementMillis);
        }
        return Unit.INSTANCE;
    }

    public ExoSeekForwardListener(ExoYoutubeActivity activity) {
        super(1);
        this.activity=activity;
    }
}
