package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a TabLayout, a ViewPager2 in the field named view, and a nested IncludeHeaderBinding as
 * toolbar.
 */
public final class TabsBinding {
    @NonNull
    public final RelativeLayout detailproduct;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * toolbar is a nested binding object rather than a view, so the header's views are reached
     * through it.
     */
    @NonNull
    public final IncludeHeaderBinding toolbar;

    @NonNull
    public final RelativeLayout main;

    /**
     * relativelayout holds an ImageView, not a RelativeLayout.
     */
    @NonNull
    public final ImageView relativelayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager2 view;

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
    }
}
