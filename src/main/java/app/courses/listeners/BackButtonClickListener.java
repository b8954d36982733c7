/*
 * Click handler that forwards a tap on its view to the activity's onBackPressed, so the button
 * acts like the system back key.
 */
package app.courses.listeners;

import android.view.View;

import com.myapp.android.courses.activity.Concept_newActivity;

public final class BackButtonClickListener implements View.OnClickListener {
    public final Concept_newActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackButtonClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }
}
