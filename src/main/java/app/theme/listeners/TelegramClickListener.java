package app.theme.listeners;

import android.view.View;

import com.myapp.android.theme.activity.ThemeActivity;

import app.config.AppState;

/**
 * Opens the Telegram link from AppState and closes the drawer. The link must be non-null or the
 * check below throws.
 */
public final class TelegramClickListener extends h.s.b.j_2 implements h.s.a.l_2 {
  public  final  ThemeActivity activity;

    @Override
    public Object invoke(Object o) {
        View it = (View)o;
        h.s.b.i_2.f(it, "it");
        ThemeActivity  themeActivity = this.activity;
        String telegramLink = AppState.telegram;
        h.s.b.i_2.e(telegramLink, "telegram");
        ThemeActivity.openLinkAndCloseDrawer(themeActivity, telegramLink);
        return h.n_2.a;
    }

    public  TelegramClickListener(final ThemeActivity activity) {
        super(1);
        this.activity = activity;
    }
}
