/*
 * Opens the linkedin link stored in AppState when invoked with the clicked View, using
 * ThemeActivity.openLink and the activity captured in the constructor, then returns Unit.
 */
package app.theme.listeners;

import android.view.View;

import app.config.AppState;

import com.myapp.android.theme.activity.ThemeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LinkedInClickHandler extends Lambda implements Function1 {
    public final ThemeActivity activity;

    public LinkedInClickHandler(ThemeActivity themeactivity) {
        super(1);
        activity = themeactivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a non-null View.
        Intrinsics.checkNotNullParameter((View)obj, "it");

        ThemeActivity themeActivity = activity;
        String str = AppState.linkedin;
        // Throws if AppState.linkedin is null, so openLink never receives a null link.
        Intrinsics.checkNotNullExpressionValue(str, "linkedin");
        ThemeActivity.openLink(themeActivity, str);
        return Unit.INSTANCE;
    }
}
