package app.theme.listeners;

import android.view.View;

import app.config.AppState;

import com.myapp.android.theme.activity.ThemeActivity;

import h.Unit;
import h.s.a.Function1;
import h.s.b.Intrinsics;
import h.s.b.Lambda;

/**
 * Click callback that opens the Instagram link held in AppState through the theme activity.
 */
public final class InstagramClickHandler extends Lambda implements Function1 {
    public final ThemeActivity activity;

    public InstagramClickHandler(ThemeActivity themeactivity) {
        super(1);
        activity = themeactivity;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.f((View)obj, "it");
        ThemeActivity themeActivity = activity;
        String str = AppState.instagram;
        // Fails at once if AppState.instagram is null, instead of passing null on to openLink.
        Intrinsics.e(str, "instagram");
        ThemeActivity.openLink(themeActivity, str);
        return Unit.a;
    }
}
