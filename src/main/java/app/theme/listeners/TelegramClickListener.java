/*
 * Click callback that opens the link stored in AppState.telegram through ThemeActivity, which also
 * closes the drawer, then returns Unit.
 */
package app.theme.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.myapp.android.theme.activity.ThemeActivity;

import app.config.AppState;

public final class TelegramClickListener extends Lambda implements Function1 {
  public  final  ThemeActivity activity;

    @Override
    public Object invoke(Object o) {
        View it = (View)o;
        Intrinsics.checkNotNullParameter(it, "it");
        ThemeActivity  themeActivity = this.activity;
        // The link is read at click time, so a value set after this listener was built is still
        // used. A null value fails the check below with an exception.
        String telegramLink = AppState.telegram;
        Intrinsics.checkNotNullExpressionValue(telegramLink, "telegram");
        ThemeActivity.openLinkAndCloseDrawer(themeActivity, telegramLink);
        return Unit.INSTANCE;
    }

    public  TelegramClickListener(final ThemeActivity activity) {
        super(1);
        this.activity = activity;
    }
}
