/*
 * Click handler for the quality button. Once the track selector has mapped tracks, it shows either
 * the prebuilt quality popup or a track selection dialog; with no track info, the click does
 * nothing.
 */
package app.player.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.myapp.android.player.ExoYoutubeActivity;

import app.player.dialog.TrackSelectionDialog;
import kotlin.jvm.internal.Intrinsics;

public final class QualityClickListener implements View.OnClickListener {
    public final ExoYoutubeActivity activity;
    public QualityClickListener(ExoYoutubeActivity exoYoutubeActivity) {
        this.activity = exoYoutubeActivity;
    }

    @Override
    public final void onClick(View view) {
        ExoYoutubeActivity exoYoutubeActivity = this.activity;
        Intrinsics.checkNotNullParameter(exoYoutubeActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        if (exoYoutubeActivity.trackSelector != null && exoYoutubeActivity.trackSelector.getCurrentMappedTrackInfo() != null) {
            // A non-empty urlMap selects the popup. It drops below the button, shifted 100 px
            // right and raised by the button's height plus 550 px, e.g. 670 px up for a 120 px
            // button.
            if (!(exoYoutubeActivity.urlMap == null || exoYoutubeActivity.urlMap.size() <= 0)) {
                PopupWindow popupWindow = exoYoutubeActivity.qualityPopup;
                Intrinsics.checkNotNull(popupWindow);
                popupWindow.showAsDropDown(view, 100, -view.getHeight() - 550, 5);
                return;
            }
            // Otherwise a dialog is built over the track selector, and ExoDismissListener receives
            // its dismissal.
            ExoDismissListener exoDismissListener = new ExoDismissListener(exoYoutubeActivity);
            TrackSelectionDialog dialog = TrackSelectionDialog.newInstance(exoYoutubeActivity.trackSelector, exoDismissListener);
            Intrinsics.checkNotNullExpressionValue(dialog, "createForTrackSelector(\n\u2026                       })");
            dialog.show(exoYoutubeActivity.getSupportFragmentManager(), (String) null);
        }
    }
}
