package app.player.listeners;

import android.widget.PopupWindow;

import com.myapp.android.player.ExoYoutubeActivity;

public final class DismissSecondWindowRunnable implements Runnable {
    public final ExoYoutubeActivity activity;

    public DismissSecondWindowRunnable(ExoYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Assumes qualityPopup was created before this runs; a null window throws.
        PopupWindow window = activity.qualityPopup;
        window.dismiss();
    }
}
