/*
 * Closes the track selection dialog when its cancel button is tapped, without running its OK
 * listener, so the selector's parameters stay as they were.
 */
package app.player.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final TrackSelectionDialog dialog;

    public CancelClickListener(TrackSelectionDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
