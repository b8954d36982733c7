/*
 * Holds typed references to the views of expire_course_item_view. inflate builds the layout, adds
 * it to the parent only when asked, and hands it to bind. bind looks up the six required children
 * in order and builds the binding only when every one is present. Otherwise it stops at the first
 * missing child and throws NullPointerException with that child's resource name.
 */
package app.learning.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/** Binding of expire_course_item_view: one course of the user's library whose validity ended. */
public final class ExpireCourseItemViewBinding {
    /**
     * Top view of the layout, cast in bind to LinearLayout, so a root of any other type fails
     * there with ClassCastException.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final RelativeLayout cardExtendValidity;
    @NonNull public final TextView courseDesc;
    @NonNull public final TextView courseEndDate;
    @NonNull public final ImageView courseImage;
    @NonNull public final TextView coursePurchaseDate;
    @NonNull public final TextView courseTitle;

    /**
     * Private, so only bind creates instances, after checking that each view is non-null.
     */
    private ExpireCourseItemViewBinding(@NonNull LinearLayout root,
            @NonNull RelativeLayout cardExtendValidity, @NonNull TextView courseDesc,
            @NonNull TextView courseEndDate, @NonNull ImageView courseImage,
            @NonNull TextView coursePurchaseDate, @NonNull TextView courseTitle) {
        this.root = root;
        this.cardExtendValidity = cardExtendValidity;
        this.courseDesc = courseDesc;
        this.courseEndDate = courseEndDate;
        this.courseImage = courseImage;
        this.coursePurchaseDate = coursePurchaseDate;
        this.courseTitle = courseTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExpireCourseItemViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the row rather than the parent. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.expire_course_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpireCourseItemViewBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so that after a break it names the missing
        // view.
        int id;
        // A null lookup breaks out of this block past the return, straight to the throw.
        missingId: {
            id = R.id.card_extend_validity;
            RelativeLayout cardExtendValidity = rootView.findViewById(id);
            if (cardExtendValidity == null) break missingId;
            id = R.id.course_desc;
            TextView courseDesc = rootView.findViewById(id);
            if (courseDesc == null) break missingId;
            id = R.id.course_end_date;
            TextView courseEndDate = rootView.findViewById(id);
            if (courseEndDate == null) break missingId;
            id = R.id.course_image;
            ImageView courseImage = rootView.findViewById(id);
            if (courseImage == null) break missingId;
            id = R.id.course_purchase_date;
            TextView coursePurchaseDate = rootView.findViewById(id);
            if (coursePurchaseDate == null) break missingId;
            id = R.id.course_title;
            TextView courseTitle = rootView.findViewById(id);
            if (courseTitle == null) break missingId;
            // Reached only when all six lookups succeeded.
            return new ExpireCourseItemViewBinding((LinearLayout) rootView, cardExtendValidity,
                    courseDesc, courseEndDate, courseImage, coursePurchaseDate, courseTitle);
        }
        // The resource name, not the raw id, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
