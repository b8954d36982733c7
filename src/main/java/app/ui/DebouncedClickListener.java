package app.ui;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.firebase_auth_api.zzhj;
import com.myapp.android.R;
import com.myapp.android.utils.MyApp;

import app.config.AppState;
import app.util.AppUtils;
import h.n_2;
import h.s.a.l_2;
import h.s.b.f_2;
import h.s.b.i_2;

/**
 * Ignores further clicks until the delay has passed. When the mode is "1" and
 * developer mode is on, a message is shown instead of running the action.
 */
public final class DebouncedClickListener implements View.OnClickListener {

    public final long delayMillis;
    /**
     * Shared by all instances, so a click on any debounced view blocks every other one until the
     * reset runs.
     */
    public static boolean enabled = true;
    public final l_2<View, n_2> onClickAction;
    public static final DebouncedClickListener.DebounceCompanion companion;

    @Override
    public void onClick(View view) {
        i_2.f(view, "v");
        if (enabled) {
            // The gate closes before the action runs, so a throwing action still leaves it to
            // reopen after the delay.
            enabled=false;
            // The reset is posted on the view; if the view never runs it, clicks stay blocked
            // everywhere.
            view.postDelayed(ClickGateReset.instance, delayMillis);
            // In mode "1" with developer mode on, the action is replaced by the developer-option
            // message; the delay still applies.
            if (i_2.a(AppState.mode, "1")) {
                if (AppUtils.isDeveloperMode()) {

                    Context context1 = view.getContext();
                    i_2.e(context1, "v.context");
                    String text1 = MyApp.getInstance().getString(R.string.developerOption);
                    i_2.e(text1, "getInstance().getString(R.string.developerOption)");

                    zzhj.m0(context1, text1);
                } else {
                    onClickAction.invoke(view);
                }
            } else {
                this.onClickAction.invoke(view);
            }
        }
    }

    /**
     * A delayMillis of zero still defers the reset to a later message, so a second click in the
     * same pass is dropped.
     */
    public DebouncedClickListener(long delayMillis, l_2<? super View, n_2> onClick) {
        i_2.f(onClick, "doClick");
        this.delayMillis = delayMillis;
        this.onClickAction = (l_2<View, n_2>) onClick;
    }

    static {
        DebouncedClickListener.DebounceCompanion debounceCompanion = new DebouncedClickListener.DebounceCompanion((f_2) null);
        companion = debounceCompanion;
    }

    public static final class DebounceCompanion {

        public DebounceCompanion(f_2 marker) {
        }
    }
}
