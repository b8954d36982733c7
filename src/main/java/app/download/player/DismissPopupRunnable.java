/*
 * Runnable that dismisses the player's speed popup; it reads the popup when it runs, not when it
 * is created.
 */
package app.download.player;

import android.widget.PopupWindow;

import com.myapp.android.download.DownloadVideoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class DismissPopupRunnable implements Runnable {
    public final DownloadVideoPlayer player;

    @Override
    public final void run() {
        DownloadVideoPlayer downloadVideoPlayer = player;
        Intrinsics.checkNotNullParameter(downloadVideoPlayer, "this$0");
        PopupWindow popupWindow = downloadVideoPlayer.speedPopup;
        // Throws NullPointerException if the player has no speed popup at the moment this runs.
        Intrinsics.checkNotNull(popupWindow);
        popupWindow.dismiss();
    }

    public DismissPopupRunnable(DownloadVideoPlayer player) {
        this.player = player;
    }
}
