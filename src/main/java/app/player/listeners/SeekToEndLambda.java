/*
 * Click action that seeks playback to the player's reported duration, which is the end of the
 * current media; it does nothing if the player has not been created.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeekToEndLambda extends Lambda implements Function1 {
    public final ExoYoutubeActivity activity;
    public SeekToEndLambda(ExoYoutubeActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View)v, "it");
        if (this.activity.exoPlayer != null) {
            this.activity.exoPlayer.seekTo(this.activity.exoPlayer.getDuration());
        }
        return Unit.INSTANCE;
    }
}
