/*
 * A Kotlin function object for a view click that passes the link held in AppState.YOUTUBE to the
 * theme activity's static openLinkAndCloseDrawer, using the activity captured at construction.
 */
package app.theme.listeners;

import android.view.View;

import app.config.AppState;
import com.myapp.android.theme.activity.ThemeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YoutubeClickLambda extends Lambda implements Function1 {
    public final ThemeActivity activity;

    public YoutubeClickLambda(ThemeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast to View, so a non-View argument throws ClassCastException, and a
        // null argument passes the cast and then fails the not-null check.
        Intrinsics.checkNotNullParameter((View)p1, "it");
        ThemeActivity activity = this.activity;
        String youtube = AppState.YOUTUBE;
        Intrinsics.checkNotNullExpressionValue(youtube, "youtube");
        ThemeActivity.openLinkAndCloseDrawer(activity, youtube);
        return Unit.INSTANCE;
    }
}
