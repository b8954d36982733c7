package app.liveclass.listener;

import com.myapp.android.liveClass.activity.MyAppLiveClassActivity;
import com.myapp.android.liveClass.activity.MyAppLiveClassActivity.TabAdapter;

/**
 * Gives each tab its title from the adapter's tabItems and keeps the pager on the same position.
 */
public final class TabConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final TabAdapter adapter;
    public final MyAppLiveClassActivity activity;

    public TabConfigurator(TabAdapter tabAdapter, MyAppLiveClassActivity myAppLiveClassActivity) {
        this.adapter = tabAdapter;
        this.activity = myAppLiveClassActivity;
    }

    @Override
    public final void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int i) {
        TabAdapter tabAdapter = this.adapter;
        MyAppLiveClassActivity myAppLiveClassActivity = this.activity;
        tab.a(tabAdapter.tabItems.get(i));
        // Sync the activity's pager with this tab's position
        myAppLiveClassActivity.getViewPager().d(tab.d, true);
    }
}
