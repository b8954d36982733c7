/*
 * Decides whether a long press is consumed: returning the activity's blockLongClick flag means
 * true swallows the press, so the view's default long-press handling does not run.
 */
package app.courses.listeners;

import android.view.View;

import com.myapp.android.courses.activity.Concept_newActivity;

public final class ConceptLongClickListener implements View.OnLongClickListener {
    public final Concept_newActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        return activity.blockLongClick;
    }

    public ConceptLongClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }
}
