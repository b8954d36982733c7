/*
 * Supplies TabLayoutMediator's per-tab setup for a LiveClassFragment's pager. Each tab is labelled
 * with the adapter's title at its index, and if the tab already has a position the fragment's
 * pager is moved there with smooth scrolling.
 */
package app.courses.live;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.liveClass.fragment.LiveClassFragment;

import app.databinding.TabPagerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurer implements TabLayoutMediator.TabConfigurationStrategy {
    public final LiveClassFragment.LiveClassPagerAdapter adapter;
    public final LiveClassFragment fragment;

    public TabConfigurer(LiveClassFragment.LiveClassPagerAdapter liveClassPagerAdapter, LiveClassFragment liveClassFragment) {
        this.adapter = liveClassPagerAdapter;
        this.fragment = liveClassFragment;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i2) {
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // titles must have an entry for every index the mediator passes; a shorter list makes get
        // throw.
        tab.setText(adapter.titles.get(i2));
        // fragment.binding must be set when tabs are configured, or checkNotNull throws.
        TabPagerBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // The view pager is moved to the tab's position only once the tab has a valid position.
        if (tab.getPosition() != TabLayout.Tab.INVALID_POSITION) {
            binding.pager.setCurrentItem(tab.getPosition(), true);
        }
    }
}
