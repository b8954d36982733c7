/*
 * Inflates the course_category layout, optionally attaches it to parent, and binds its single
 * required child, the tv_cat text view. The root RelativeLayout is exposed as root, container and
 * parentLl, which are all the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class CourseCategoryBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final RelativeLayout container;
    @NonNull public final TextView category;
    @NonNull public final RelativeLayout parentLl;

    public CourseCategoryBinding(@NonNull RelativeLayout root,
            @NonNull RelativeLayout layout,
            @NonNull TextView category) {
        this.root = root;
        this.container = layout;
        this.category = category;
        this.parentLl = layout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CourseCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.course_category, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The cast runs before the child lookup, so a root that is not a RelativeLayout fails with
        // a ClassCastException even when tv_cat exists.
        RelativeLayout container = (RelativeLayout) rootView;
        TextView category = rootView.findViewById(R.id.tv_cat);
        // Only tv_cat is checked, and when it is absent the message names that resource.
        if (category == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_cat);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CourseCategoryBinding((RelativeLayout) rootView, container, category);
    }
}
