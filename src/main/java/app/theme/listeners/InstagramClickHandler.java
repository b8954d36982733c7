/*
 * Handles a view click as a Function1: it passes the instagram link held in AppState to
 * ThemeActivity.openLink along with the activity given at construction, and returns Unit.
 */
package app.theme.listeners;

import android.view.View;

import app.config.AppState;

import com.myapp.android.theme.activity.ThemeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstagramClickHandler extends Lambda implements Function1 {
    public final ThemeActivity activity;

    public InstagramClickHandler(ThemeActivity themeactivity) {
        super(1);
        activity = themeactivity;
    }

    @Override
    public Object invoke(Object obj) {
        // Casting to View means any other argument type throws ClassCastException.
        Intrinsics.checkNotNullParameter((View)obj, "it");
        ThemeActivity themeActivity = activity;
        String str = AppState.instagram;
        // A null AppState.instagram throws here before any link is opened.
        Intrinsics.checkNotNullExpressionValue(str, "instagram");
        ThemeActivity.openLink(themeActivity, str);
        return Unit.INSTANCE;
    }
}
