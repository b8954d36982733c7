/*
 * Switches the concept screen back to its light look when tapped, mirroring the dark listener:
 * theme color 0 goes to the activity and to applyTheme, the light button is highlighted, and the
 * next-concept bar turns white with black text.
 */
package app.courses.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;

public final class ConceptLightThemeClickListener implements View.OnClickListener {
    public final Concept_newActivity activity;

    @Override
    public final void onClick(View view) {
        Concept_newActivity concept_newActivity = activity;
        concept_newActivity.themeColor = 0;
        concept_newActivity.applyTheme(concept_newActivity.webView, 0);
        // The light button gets the primary dark color as the active marker, while the dark button
        // drops to a dark gray.
        concept_newActivity.lightThemeButton.setBackgroundColor(ContextCompat.getColor(concept_newActivity, R.color.colorPrimaryDark));
        concept_newActivity.darkThemeButton.setBackgroundColor(Color.parseColor("#333333"));
        concept_newActivity.nextConceptView.setBackgroundResource(R.color.white);
        TextView nameLabel = concept_newActivity.nextConceptView.findViewById(R.id.nameLabel);
        TextView chapterNameTxt = concept_newActivity.nextConceptView.findViewById(R.id.chapterNameTxt);
        AppCompatImageView nextImageView = concept_newActivity.nextConceptView.findViewById(R.id.nextImageView);
        nameLabel.setTextColor(Color.parseColor("#000000"));
        chapterNameTxt.setTextColor(Color.parseColor("#000000"));
        // Clearing the tint, rather than setting black, returns the arrow to its drawable's own
        // colors and undoes the white tint the dark listener applies.
        nextImageView.clearColorFilter();
    }

    public ConceptLightThemeClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }
}
