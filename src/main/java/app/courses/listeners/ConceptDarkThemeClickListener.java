/*
 * Switches the concept screen to its dark look when tapped: it records black as the activity's
 * theme color, re-themes the web view through applyTheme, and recolors the two theme buttons and
 * the next-concept bar to match.
 */
package app.courses.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;

public final class ConceptDarkThemeClickListener implements View.OnClickListener {
    public final Concept_newActivity activity;

    @Override
    public final void onClick(View view) {
        Concept_newActivity conceptNewActivity = activity;
        // The color resource is kept on the activity, where the light listener overwrites it with
        // 0.
        conceptNewActivity.themeColor = R.color.black;
        conceptNewActivity.applyTheme(conceptNewActivity.webView, R.color.black);
        // The tapped dark button is marked with the primary dark color and the other button is set
        // to a light gray, which shows the active theme.
        conceptNewActivity.darkThemeButton.setBackgroundColor(ContextCompat.getColor(conceptNewActivity, R.color.colorPrimaryDark));
        conceptNewActivity.lightThemeButton.setBackgroundColor(Color.parseColor("#F2F2F2"));
        conceptNewActivity.nextConceptView.setBackgroundResource(R.color.black);
        TextView nameLabel = conceptNewActivity.nextConceptView.findViewById(R.id.nameLabel);
        TextView chapterNameTxt = conceptNewActivity.nextConceptView.findViewById(R.id.chapterNameTxt);
        AppCompatImageView nextImageView = conceptNewActivity.nextConceptView.findViewById(R.id.nextImageView);
        // White text and a white arrow tint keep the labels readable on the black background set
        // above.
        nameLabel.setTextColor(Color.parseColor("#ffffff"));
        chapterNameTxt.setTextColor(Color.parseColor("#ffffff"));
        nextImageView.setColorFilter(Color.parseColor("#ffffff"));
    }

    public ConceptDarkThemeClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }
}
