package app.player.listeners;

import android.view.View;

import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Unlocks the screen: clears the lock, shows the player controls and hides the unlock
 * icon, in that order, on every invocation regardless of prior state.
 */
public final class ShowLayoutLambda extends Lambda implements Function1 {
    public final ExoYoutubeActivity activity;
    public ShowLayoutLambda(ExoYoutubeActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View)v, "it");
        this.activity.controlsLocked = false;
        this.activity.controllerRoot.setVisibility(View.VISIBLE);
        this.activity.unlockIcon.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
