/*
 * Shows the update snackbar on ThemeActivity whenever it is invoked with true, and ignores false.
 */
package app.theme.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.myapp.android.theme.activity.ThemeActivity;

public final class ThemeReloadHandler extends Lambda implements Function1 {

   public  final  ThemeActivity activity;

    @Override
    public Object invoke(Object o) {
        Boolean it = (Boolean)o;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Reacts the same way as ThemeRefreshHandler. The Boolean is null-checked first, so null
        // throws rather than counting as false.
        if (it) {
            ThemeActivity.showUpdateSnackbar(this.activity);
        }

        return Unit.INSTANCE;
    }

    public ThemeReloadHandler(final ThemeActivity activity) {
        super(1);
        this.activity = activity;
    }
}
