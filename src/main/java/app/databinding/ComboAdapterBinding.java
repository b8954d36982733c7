/*
 * Inflates the combo_adapter layout for a row, optionally attaches it to the given parent, and
 * checks four children in a fixed order before building the binding. The root MaterialCardView is
 * kept as root, card and parentLayout, so all three refer to one view. A missing child throws a
 * NullPointerException naming the first resource that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;

public final class ComboAdapterBinding {
    @NonNull public final MaterialCardView root;
    @NonNull public final TextView courseName;
    @NonNull public final RoundedImageView icon;
    @NonNull public final ImageView liveIndicator;
    @NonNull public final MaterialCardView card;
    @NonNull public final TextView segmentInfo;
    @NonNull public final MaterialCardView parentLayout;

    public ComboAdapterBinding(@NonNull MaterialCardView root,
            @NonNull TextView courseName,
            @NonNull RoundedImageView icon,
            @NonNull ImageView liveIndicator,
            @NonNull MaterialCardView card,
            @NonNull TextView segmentInfo) {
        this.root = root;
        this.courseName = courseName;
        this.icon = icon;
        this.liveIndicator = liveIndicator;
        this.card = card;
        this.segmentInfo = segmentInfo;
        this.parentLayout = card;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static ComboAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take layout params from the parent, while
        // the decision to attach is left to attachToParent. The addView here runs before the child
        // checks, so a failed check throws with the view already added to parent.
        View rootView = inflater.inflate(R.layout.combo_adapter, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            TextView courseName = rootView.findViewById(R.id.course_name);
            if (courseName != null) {
                // The icon is looked up with an id from the com.razorpay R class rather than the
                // app's own R.
                id = com.razorpay.R.id.icon;
                RoundedImageView icon = rootView.findViewById(com.razorpay.R.id.icon);
                if (icon != null) {
                    id = R.id.liveBlinker;
                    ImageView liveIndicator = rootView.findViewById(R.id.liveBlinker);
                    if (liveIndicator != null) {
                        // card is the root view itself, not a child lookup, so it needs no null
                        // check.
                        MaterialCardView card = (MaterialCardView) rootView;
                        id = R.id.segment_info;
                        TextView segmentInfo = rootView.findViewById(R.id.segment_info);
                        if (segmentInfo != null) {
                            return new ComboAdapterBinding((MaterialCardView) rootView, courseName, icon, liveIndicator, card, segmentInfo);
                        }
                    }
                }
            } else {
                id = R.id.course_name;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
