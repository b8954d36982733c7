/*
 * Holds typed references to the views of active_course_item_view so callers need no findViewById
 * of their own. inflate builds the layout, adds it to the parent only when asked, and passes it to
 * bind. bind looks up each of the ten required children in a fixed order and builds the binding
 * only when all of them are found. The first child it cannot find ends the lookup, and bind throws
 * NullPointerException naming that child's resource, so a layout that drops or renames a view
 * fails at bind time rather than when a field is later used.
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
import androidx.cardview.widget.CardView;

import com.myapp.android.R;

/** Binding of active_course_item_view: one course of the user's library that is still valid. */
public final class ActiveCourseItemViewBinding {
    /**
     * The layout's top view. bind casts it to LinearLayout, so a layout whose root is another type
     * fails there with ClassCastException.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final CardView cardCoursePurchaseDay;
    @NonNull public final RelativeLayout cardExtendValidity;
    @NonNull public final ImageView courseDelete;
    @NonNull public final TextView courseDesc;
    @NonNull public final ImageView courseImage;
    @NonNull public final RelativeLayout courseLayout;
    @NonNull public final TextView coursePurchaseDate;
    @NonNull public final TextView coursePurchaseDay;
    @NonNull public final TextView courseTitle;
    @NonNull public final ImageView ivCourseLable;

    /**
     * Private, so instances come only from bind, which passes this constructor no view until every
     * lookup has succeeded.
     */
    private ActiveCourseItemViewBinding(@NonNull LinearLayout root,
            @NonNull CardView cardCoursePurchaseDay, @NonNull RelativeLayout cardExtendValidity,
            @NonNull ImageView courseDelete, @NonNull TextView courseDesc,
            @NonNull ImageView courseImage, @NonNull RelativeLayout courseLayout,
            @NonNull TextView coursePurchaseDate, @NonNull TextView coursePurchaseDay,
            @NonNull TextView courseTitle, @NonNull ImageView ivCourseLable) {
        this.root = root;
        this.cardCoursePurchaseDay = cardCoursePurchaseDay;
        this.cardExtendValidity = cardExtendValidity;
        this.courseDelete = courseDelete;
        this.courseDesc = courseDesc;
        this.courseImage = courseImage;
        this.courseLayout = courseLayout;
        this.coursePurchaseDate = coursePurchaseDate;
        this.coursePurchaseDay = coursePurchaseDay;
        this.courseTitle = courseTitle;
        this.ivCourseLable = ivCourseLable;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActiveCourseItemViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The row is inflated with attachToRoot false and added by hand, because inflating with
        // true would return the parent and bind would then search from the wrong view. parent must
        // not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.active_course_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveCourseItemViewBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return and falls
        // through to the throw below.
        missingId: {
            id = R.id.card_course_purchase_day;
            CardView cardCoursePurchaseDay = rootView.findViewById(id);
            if (cardCoursePurchaseDay == null) break missingId;
            id = R.id.card_extend_validity;
            RelativeLayout cardExtendValidity = rootView.findViewById(id);
            if (cardExtendValidity == null) break missingId;
            id = R.id.course_delete;
            ImageView courseDelete = rootView.findViewById(id);
            if (courseDelete == null) break missingId;
            id = R.id.course_desc;
            TextView courseDesc = rootView.findViewById(id);
            if (courseDesc == null) break missingId;
            id = R.id.course_image;
            ImageView courseImage = rootView.findViewById(id);
            if (courseImage == null) break missingId;
            id = R.id.course_layout;
            RelativeLayout courseLayout = rootView.findViewById(id);
            if (courseLayout == null) break missingId;
            id = R.id.course_purchase_date;
            TextView coursePurchaseDate = rootView.findViewById(id);
            if (coursePurchaseDate == null) break missingId;
            id = R.id.course_purchase_day;
            TextView coursePurchaseDay = rootView.findViewById(id);
            if (coursePurchaseDay == null) break missingId;
            id = R.id.course_title;
            TextView courseTitle = rootView.findViewById(id);
            if (courseTitle == null) break missingId;
            id = R.id.iv_course_lable;
            ImageView ivCourseLable = rootView.findViewById(id);
            if (ivCourseLable == null) break missingId;
            // Reached only when all ten lookups found a view; rootView itself is cast to
            // LinearLayout here.
            return new ActiveCourseItemViewBinding((LinearLayout) rootView, cardCoursePurchaseDay,
                    cardExtendValidity, courseDelete, courseDesc, courseImage, courseLayout,
                    coursePurchaseDate, coursePurchaseDay, courseTitle, ivCourseLable);
        }
        // getResourceName turns the numeric id into its resource name, so the message says which
        // view is missing rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
