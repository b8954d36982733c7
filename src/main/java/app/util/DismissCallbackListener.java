/*
 * Click listener that closes a dialog and then runs an optional DialogActionCallback action.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public class DismissCallbackListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogActionCallback callback;

    public DismissCallbackListener(Dialog dialog, DialogActionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Any exception from dismiss is ignored, so onAction below still runs.
        try {
            dialog.dismiss();
        } catch (Exception ex) {
            ex.getMessage();
        }
        // With a null callback the click only closes the dialog.
        if (callback != null) {
            callback.onAction();
        }
    }
}
