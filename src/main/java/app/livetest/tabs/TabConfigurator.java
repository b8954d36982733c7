/*
 * TabLayoutMediator calls this for each tab it creates. It labels the tab with the pager adapter's
 * title at the same position, so the titles list needs an entry for every page. It may also move
 * the pager to that tab.
 */
package app.livetest.tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
   public final MyAppLiveTestActivity.LiveTestPagerAdapter adapter;
   public final MyAppLiveTestActivity activity;

   public TabConfigurator(MyAppLiveTestActivity.LiveTestPagerAdapter adapter, MyAppLiveTestActivity activity) {
      this.adapter = adapter;
      this.activity = activity;
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      Intrinsics.checkNotNullParameter(this.adapter, "$adapter");
      Intrinsics.checkNotNullParameter(this.activity, "this$0");
      Intrinsics.checkNotNullParameter(tab, "tab");
      // With three pages but only two titles, the third tab's lookup throws
      // IndexOutOfBoundsException.
      tab.setText(this.adapter.titles.get(position));
      // Also moves the pager to this tab with smooth scrolling when the tab is already placed in the layout.
      if (tab.getPosition() != TabLayout.Tab.INVALID_POSITION) {
         this.activity.getViewPager().setCurrentItem(tab.getPosition(), true);
      }
   }
}
