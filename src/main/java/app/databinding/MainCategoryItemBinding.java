/*
 * Inflates the course_main_category_item layout, optionally attaches it to parent, and requires
 * two children, select_view and tv_cat. The root RelativeLayout is exposed as root, container and
 * parentLl, all one view. selectView keeps the indicator as a plain View, so any view type is
 * accepted under that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class MainCategoryItemBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final RelativeLayout container;
    @NonNull public final View selectView;
    @NonNull public final TextView category;
    @NonNull public final RelativeLayout parentLl;

    public MainCategoryItemBinding(@NonNull RelativeLayout root,
            @NonNull RelativeLayout layout,
            @NonNull View indicator,
            @NonNull TextView category) {
        this.root = root;
        this.container = layout;
        this.selectView = indicator;
        this.category = category;
        this.parentLl = layout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.course_main_category_item, parent, false);
        // Attaching happens before the checks, so a missing child throws after the root was
        // already added to parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        RelativeLayout container = (RelativeLayout) rootView;
        // select_view is checked first, so when both children are missing the message names
        // select_view. id is reassigned to tv_cat only once the indicator has been found.
        int id;
        missingId: {
            View indicator = rootView.findViewById(R.id.select_view);
            if (indicator != null) {
                id = R.id.tv_cat;
                TextView category = rootView.findViewById(R.id.tv_cat);
                if (category != null) {
                    return new MainCategoryItemBinding((RelativeLayout) rootView, container, indicator, category);
                }
            } else {
                id = R.id.select_view;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
