/*
 * Tap handler that locks ExoYoutubeActivity's player controls. It sets controlsLocked, hides the
 * controller root with INVISIBLE so it keeps its layout space, and shows the unlock icon.
 */
package app.player.listeners;

import android.view.View;

import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExoLockScreenListener extends Lambda implements Function1 {
    public final ExoYoutubeActivity activity;

    @Override
    public Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");

        activity.controlsLocked=true;
        activity.controllerRoot.setVisibility(View.INVISIBLE);

        activity.unlockIcon.setVisibility(View.VISIBLE);

        return Unit.INSTANCE;
    }

    public ExoLockScreenListener(ExoYoutubeActivity activity) {
        super(1);
        this.activity=activity;
    }
}
