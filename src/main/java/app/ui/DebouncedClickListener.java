/*
 * Wraps a click action with a shared gate. The first click closes the static enabled flag,
 * schedules ClickGateReset on the clicked view to reopen it after delayMillis, and then either
 * runs the action or shows a developer-option message. Because enabled is static, one click blocks
 * every instance of this listener, not only the one clicked.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.myapp.android.R;
import com.myapp.android.utils.MyApp;

import app.config.AppState;
import app.core.common.util.CommonUtilKt;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores further clicks until the delay has passed. When the mode is "1" and
 * developer mode is on, a message is shown instead of running the action.
 */
public final class DebouncedClickListener implements View.OnClickListener {

    public final long delayMillis;
    public static boolean enabled = true;
    public final Function1<View, Unit> onClickAction;
    public static final DebouncedClickListener.DebounceCompanion companion;

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        if (enabled) {
            // The gate closes before the mode check, so clicks answered with the message also
            // start the wait.
            enabled=false;
            // Example: with delayMillis 500, a click at 0 ms runs the action, a click on any such
            // listener at 300 ms is ignored, and one at 600 ms runs again.
            view.postDelayed(ClickGateReset.instance, delayMillis);
            // areEqual is null-safe; a null mode is not "1" and so runs the action.
            if (Intrinsics.areEqual(AppState.mode, "1")) {
                if (AppUtils.isDeveloperMode()) {

                    Context context1 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context1, "v.context");
                    String text1 = MyApp.getInstance().getString(R.string.developerOption);
                    Intrinsics.checkNotNullExpressionValue(text1, "getInstance().getString(R.string.developerOption)");

                    CommonUtilKt.toast(context1, text1);
                } else {
                    onClickAction.invoke(view);
                }
            } else {
                this.onClickAction.invoke(view);
            }
        }
    }

    public DebouncedClickListener(long delayMillis, Function1<? super View, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "doClick");
        this.delayMillis = delayMillis;
        this.onClickAction = (Function1<View, Unit>) onClick;
    }

    static {
        DebouncedClickListener.DebounceCompanion debounceCompanion = new DebouncedClickListener.DebounceCompanion((DefaultConstructorMarker) null);
        companion = debounceCompanion;
    }

    public static final class DebounceCompanion {

        public DebounceCompanion(DefaultConstructorMarker marker) {
        }
    }
}
