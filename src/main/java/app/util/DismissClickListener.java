/*
 * Stateless dialog-button listener that just dismisses the dialog it fires on; the one shared
 * instance serves every caller.
 */
package app.util;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
   public static final DismissClickListener instance = new DismissClickListener();

   @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
