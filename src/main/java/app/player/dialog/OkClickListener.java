/*
 * Handles the dialog's OK button by running its okListener with the dialog and -1, the value of
 * DialogInterface.BUTTON_POSITIVE, and only then dismissing it.
 */
package app.player.dialog;

import android.view.View;

public final class OkClickListener implements View.OnClickListener {
    public final TrackSelectionDialog dialog;

    public OkClickListener(TrackSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TrackSelectionDialog dialog = this.dialog;
        dialog.okListener.onClick(dialog.getDialog(), -1);
        dialog.dismiss();
    }
}
