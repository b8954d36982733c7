/*
 * Runnable that removes the activity's next-concept view from the layout by setting it GONE, so it
 * takes no space; nothing else changes.
 */
package app.courses.listeners;

import android.view.View;

import com.myapp.android.courses.activity.Concept_newActivity;

public final class ConceptHideProgressRunnable implements Runnable {
    public final Concept_newActivity activity;

    @Override
    public final void run() {
        activity.nextConceptView.setVisibility(View.GONE);
    }

    public ConceptHideProgressRunnable(Concept_newActivity activity) {
        this.activity = activity;
    }
}
