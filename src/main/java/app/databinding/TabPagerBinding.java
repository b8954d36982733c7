/*
 * Inflates the tab_pager layout, optionally attaches it, and binds a ViewPager2 and a TabLayout
 * found under the root. login_layout must also exist, although only root, pager and tabs are kept.
 * bind can be used on a view inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.myapp.android.R;

public final class TabPagerBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final ViewPager2 pager;
    @NonNull public final TabLayout tabs;

    public TabPagerBinding(@NonNull RelativeLayout root,
            @NonNull MaterialCardView loginLayout,
            @NonNull ViewPager2 container,
            @NonNull TabLayout tabLayout) {
        this.root = root;
        this.pager = container;
        this.tabs = tabLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to the explicit addView so it
        // follows attachToParent. With a null parent, attachToParent must be false.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run in the order login_layout, pager, tabs, with id set just before each
            // lookup, so a break leaves id at the missing view; a layout lacking only tabs reports
            // id/tabs.
            id = R.id.login_layout;
            MaterialCardView loginLayout = rootView.findViewById(id);
            if (loginLayout == null) break missingId;
            id = R.id.pager;
            ViewPager2 pager = rootView.findViewById(id);
            if (pager == null) break missingId;
            id = R.id.tabs;
            TabLayout tabs = rootView.findViewById(id);
            if (tabs == null) break missingId;
            return new TabPagerBinding((RelativeLayout) rootView, loginLayout, pager, tabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
