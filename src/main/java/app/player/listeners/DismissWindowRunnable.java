package app.player.listeners;

import android.widget.PopupWindow;

import com.myapp.android.player.ExoYoutubeActivity;

public final class DismissWindowRunnable implements Runnable {
    public final ExoYoutubeActivity activity;

    public DismissWindowRunnable(ExoYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Assumes speedPopup was created before this runs; a null window throws.
        PopupWindow window = activity.speedPopup;
        window.dismiss();
    }
}
