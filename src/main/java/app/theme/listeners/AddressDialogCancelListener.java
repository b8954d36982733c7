/*
 * When the address dialog is cancelled, dismisses and cancels the Dialog captured at construction
 * rather than the DialogInterface passed in.
 */
package app.theme.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class AddressDialogCancelListener implements DialogInterface.OnCancelListener {
    public final Dialog dialog;

    public AddressDialogCancelListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface p0) {
        Dialog p1 = dialog;
        // Throws if the listener was built with a null dialog.
        Intrinsics.checkNotNullParameter(p1, "$addressDailog");
        p1.dismiss();
        p1.cancel();
    }
}
