/*
 * View click listener that closes the given dialog and then fires an optional
 * DialogDismissCallback.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogDismissCallback callback;

    public CloseDialogListener(Dialog dialog, DialogDismissCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Errors thrown by dismiss are swallowed, so a failed close does not stop the callback.
        try {
            dialog.dismiss();
        } catch (Exception ex) {
            ex.getMessage();
        }
        // A null callback is allowed and simply skipped.
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
