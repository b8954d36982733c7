package app.quiz.instruction;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Names each tab from the adapter's sections entry at the same position. The list must have at
 * least as many entries as there are tabs.
 */
public final class TabAdapterConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final TestInstructionPopup.SectionPagerAdapter adapter;
    public final ViewPager2 viewPager;

    public TabAdapterConfigurator(TestInstructionPopup.SectionPagerAdapter sectionPagerAdapter, ViewPager2 viewPager2) {
        this.adapter = sectionPagerAdapter;
        this.viewPager = viewPager2;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        TestInstructionPopup.SectionPagerAdapter sectionPagerAdapter = this.adapter;
        ViewPager2 viewPager2 = this.viewPager;
        Intrinsics.checkNotNullParameter(sectionPagerAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(viewPager2, "$viewPager");
        Intrinsics.checkNotNullParameter(tab, "tab");
        String name = sectionPagerAdapter.getSections().get(i).getName();
        Intrinsics.checkNotNullExpressionValue(name, "tilelist[position].name");
        tab.setText(name);
        // Also moves the pager, with smooth scrolling, to this tab's position once the tab has a
        // valid position.
        if (tab.getPosition() != TabLayout.Tab.INVALID_POSITION) {
            viewPager2.setCurrentItem(tab.getPosition(), true);
        }
    }
}
