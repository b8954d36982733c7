/*
 * Holds typed references to a tabbed layout with a TabLayout, a ViewPager2 and an included header
 * wrapped in an IncludeHeaderBinding. inflate builds R.layout.tabs without a parent and passes its
 * root to bind. bind looks up each required view by ID, stops at the first null and throws a
 * NullPointerException naming that ID. Constructor parameters are named differently from the IDs
 * bind fills them with, and most views are stored under two field names, for example imageView and
 * ivBack.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.myapp.android.R;

public final class TabsBinding {
    /**
     * Holds the RelativeLayout found under R.id.detailproduct.
     */
    @NonNull
    public final RelativeLayout detailproduct;

    /**
     * Holds the ImageView found under R.id.iv_back, which is also held as ivBack.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds the IncludeHeaderBinding that bind builds from the view under R.id.noDataFound. The
     * noDataFound field is the same object.
     */
    @NonNull
    public final IncludeHeaderBinding toolbar;

    /**
     * Holds the RelativeLayout found under R.id.parent_layout, which is also held as parentLayout.
     */
    @NonNull
    public final RelativeLayout main;

    /**
     * Holds the ImageView found under R.id.share, which is also held as share.
     */
    @NonNull
    public final ImageView relativelayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Holds the TextView found under R.id.toolbarTitleTV, which is also held as toolbarTitleTV.
     */
    @NonNull
    public final TextView title;

    /**
     * Holds the ViewPager2 found under R.id.view_pager, which is also held as viewPager.
     */
    @NonNull
    public final ViewPager2 view;

    @NonNull
    public final RelativeLayout root;

    /**
     * Filled from the product parameter, which bind sets to the CardView found under
     * R.id.card_tab_layout. No other field holds this view.
     */
    @NonNull
    public final CardView cardTabLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final IncludeHeaderBinding noDataFound;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final ImageView share;

    @NonNull
    public final TextView toolbarTitleTV;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are positional: cardTabLayout fills product, ivBack fills imageView, and share
     * fills relativelayout. The four RelativeLayout parameters are spread out, but a mix-up
     * between them still compiles.
     */
    public TabsBinding(@NonNull RelativeLayout rootView, @NonNull CardView product,
            @NonNull RelativeLayout detailproduct, @NonNull ImageView imageView,
            @NonNull RelativeLayout layout, @NonNull IncludeHeaderBinding toolbar,
            @NonNull RelativeLayout main, @NonNull ImageView relativelayout,
            @NonNull TabLayout tabLayout, @NonNull TextView title,
            @NonNull ViewPager2 view) {
        this.rootView = rootView;
        this.detailproduct = detailproduct;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.main = main;
        this.relativelayout = relativelayout;
        this.tabLayout = tabLayout;
        this.title = title;
        this.view = view;
        this.root = rootView;
        this.cardTabLayout = product;
        this.ivBack = imageView;
        this.noDataFound = toolbar;
        this.parentLayout = main;
        this.share = relativelayout;
        this.toolbarTitleTV = title;
        this.viewPager = view;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the layout's root-level layout_
        // attributes have no parent to apply to.
        View root = inflater.inflate(R.layout.tabs, null, false);
        return bind(root);
    }

    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks out with id set to the failing lookup. For example, if
        // card_tab_layout and detailproduct are present but iv_back is not, the message names
        // iv_back.
        missingId: {
            id = R.id.card_tab_layout;
            CardView cardTabLayout = rootView.findViewById(id);
            if (cardTabLayout == null) {
                break missingId;
            }

            id = R.id.detailproduct;
            RelativeLayout detailproduct = rootView.findViewById(id);
            if (detailproduct == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout;
            RelativeLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.noDataFound;
            // The included header's root is found as a plain View, then wrapped by
            // IncludeHeaderBinding.bind once it is known to be non-null.
            View noDataFound = rootView.findViewById(id);
            if (noDataFound == null) {
                break missingId;
            }
            IncludeHeaderBinding binding_noDataFound = IncludeHeaderBinding.bind(noDataFound);

            id = R.id.parent_layout;
            RelativeLayout parentLayout = rootView.findViewById(id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = rootView.findViewById(id);
            if (share == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbarTitleTV;
            TextView toolbarTitleTV = rootView.findViewById(id);
            if (toolbarTitleTV == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // every child was found.
            return new TabsBinding((RelativeLayout) rootView, cardTabLayout, detailproduct, ivBack,
                    layout, binding_noDataFound, parentLayout, share, tabLayout, toolbarTitleTV,
                    viewPager);
        }
        // Reached only after a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
