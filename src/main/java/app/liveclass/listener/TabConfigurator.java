/*
 * Labels each tab that a TabLayoutMediator builds from the pager adapter's title list. If the tab
 * already holds a valid position, it also moves the fragment's pager to that page with smooth
 * scrolling.
 */
package app.liveclass.listener;

import com.myapp.android.liveClass.fragment.LiveClassFragment;
import com.myapp.android.liveClass.fragment.LiveClassFragment.LiveClassPagerAdapter;

public final class TabConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final LiveClassPagerAdapter adapter;
    public final LiveClassFragment activity;

    public TabConfigurator(LiveClassPagerAdapter tabAdapter, LiveClassFragment myAppLiveClassActivity) {
        this.adapter = tabAdapter;
        this.activity = myAppLiveClassActivity;
    }

    @Override
    public final void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int i) {
        LiveClassPagerAdapter tabAdapter = this.adapter;
        LiveClassFragment myAppLiveClassActivity = this.activity;
        // The title comes from the position the mediator passes in. The adapter's titles list
        // therefore needs an entry for every page index, or the get call throws.
        tab.setText(tabAdapter.titles.get(i));
        // Sync the activity's pager with this tab's position once the tab is placed in the layout
        if (tab.getPosition() != com.google.android.material.tabs.TabLayout.Tab.INVALID_POSITION) {
            myAppLiveClassActivity.getViewPager().setCurrentItem(tab.getPosition(), true);
        }
    }
}
