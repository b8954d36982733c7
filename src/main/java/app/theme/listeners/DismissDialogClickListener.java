/*
 * A view click handler that closes the captured dialog by dismissing it and then cancelling it.
 */
package app.theme.listeners;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;

        Intrinsics.checkNotNullParameter(dialog, "$addressDailog");
        dialog.dismiss();
        // Dialog.cancel() also notifies a cancel listener, if one is set, which dismiss() alone
        // does not.
        dialog.cancel();
    }
}
