/*
 * Full-screen, no-title dialog for an ExoYoutubeActivity that leaves the activity's fullscreen
 * mode when Back is pressed.
 */
package app.player.listeners;

import android.app.Dialog;

import com.myapp.android.player.ExoYoutubeActivity;

public final class StreamFullscreenDialog extends Dialog {
    public final ExoYoutubeActivity activity ;

    public StreamFullscreenDialog(ExoYoutubeActivity activity) {
        super( activity,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        // The activity leaves fullscreen before the default Back handling closes the dialog.
        if (activity.isFullscreen) {
            activity.exitFullscreen();
        }

        super.onBackPressed();
    }
}
