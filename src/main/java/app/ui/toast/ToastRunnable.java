/*
 * Runnable that, when run, shows the stored message as a short toast on the stored context. Both
 * values are null-checked only at run time, not at construction.
 */
package app.ui.toast;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;

    public ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String message = this.message;
        Intrinsics.checkNotNullParameter(context, "$this_showToast");
        Intrinsics.checkNotNullParameter(message, "$message");
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
