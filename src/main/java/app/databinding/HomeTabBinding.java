/*
 * Inflates and binds one home tab. inflate creates the tab view, optionally adds it to a parent,
 * then checks its three child views in order and wraps them. The first missing id stops the checks
 * with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myapp.android.R;
import com.skydoves.elasticviews.ElasticLayout;

public final class HomeTabBinding {
    public final ElasticLayout rootLayout;
    public final ElasticLayout elasticTab;
    public final RelativeLayout parentLayout;
    public final ImageView tabIcon;
    public final TextView tabTitle;
    public final ElasticLayout root;

    public HomeTabBinding(ElasticLayout root, ElasticLayout elasticTab, RelativeLayout parentLayout,
                          ImageView tabIcon, TextView tabTitle) {
        this.elasticTab = elasticTab;
        this.parentLayout = parentLayout;
        this.tabIcon = tabIcon;
        this.tabTitle = tabTitle;
        this.rootLayout = root;
        this.root = root;
    }

    @NonNull
    public ElasticLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeTabBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use parent to build the root's
        // layout params, while the add itself is left to the code below.
        View root = inflater.inflate(R.layout.home_tabs_layout_pacific, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here. The view
            // is added before the lookups run, so it is already in parent if a lookup then throws.
            parent.addView(root);
        }
        int id;
        missingId:
        {
            // The root itself is the tab, and it must be an ElasticLayout or this cast throws a
            // ClassCastException before any lookup. elasticTab, rootLayout and root all end up as
            // this same view.
            ElasticLayout elasticTab = (ElasticLayout) root;
            RelativeLayout parentLayout = root.findViewById(R.id.parentRL);
            if (parentLayout != null) {
                ImageView tabIcon = root.findViewById(R.id.tabIV);
                if (tabIcon != null) {
                    TextView tabTitle = root.findViewById(R.id.tabTitle);
                    if (tabTitle != null) {

                        return new HomeTabBinding((ElasticLayout) root, elasticTab, parentLayout, tabIcon, tabTitle);

                    }
                    id = R.id.tabTitle;
                } else {
                    id = R.id.tabIV;
                }
            } else {
                id = R.id.parentRL;
            }
            break missingId;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
