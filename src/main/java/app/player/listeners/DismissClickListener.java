/*
 * Dialog button handler that only dismisses its dialog; DISMISS is a single instance shared by any
 * dialog.
 */
package app.player.listeners;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS = new DismissClickListener();
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
