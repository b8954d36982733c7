package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * loginLayout is required but not stored; container becomes pager.
 */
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
}
