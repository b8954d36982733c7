/*
 * Dismiss listener holding an ExoYoutubeActivity reference; the activity is kept but never read,
 * and dismissal changes no state in it or in the dialog.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.myapp.android.player.ExoYoutubeActivity;

public final class ExoDismissListener implements DialogInterface.OnDismissListener {
    public final ExoYoutubeActivity activity;

    public ExoDismissListener(ExoYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Dismissing the dialog needs no further handling.
    }
}
