/*
 * Lowers the web view's text zoom by 2 per tap, keeping the activity's textZoomLevel counter at or
 * above 12.
 */
package app.courses.listeners;

import android.view.View;

import com.myapp.android.courses.activity.Concept_newActivity;

public final class TextZoomOutClickListener implements View.OnClickListener {
    public final Concept_newActivity activity;

    @Override
    public final void onClick(View view) {
        Concept_newActivity concept_newActivity = activity;
        // The counter, not the web view's zoom, is checked: at 14 a tap moves to 12, and at 12 the
        // check 10 >= 12 blocks further taps.
        if (concept_newActivity.textZoomLevel - 2 >= 12) {
            concept_newActivity.webView.getSettings().setTextZoom(concept_newActivity.webView.getSettings().getTextZoom() - 2);
            concept_newActivity.textZoomLevel -= 2;
        }
    }

    public TextZoomOutClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }
}
