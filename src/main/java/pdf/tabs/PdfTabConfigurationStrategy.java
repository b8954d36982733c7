/*
 * Configures each tab for a TabLayoutMediator. Each tab gets the title at the same index in the
 * pager adapter's titles list, and the activity's view pager is pointed at the tab's own position
 * when that position is valid.
 */
package pdf.tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.pdfvideodownload.activity.activity.ViewPagerPdfDownloadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PdfTabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {
  public final ViewPagerPdfDownloadActivity.TabPagerAdapter        adapter;
  public final ViewPagerPdfDownloadActivity activity;

  public PdfTabConfigurationStrategy(final ViewPagerPdfDownloadActivity.TabPagerAdapter adapter,
                                     final ViewPagerPdfDownloadActivity activity) {
    this.adapter = adapter;
    this.activity = activity;
  }

  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int position) {
    // If the captured adapter or activity is null, the call fails here, before the tab is changed.
    Intrinsics.checkNotNullParameter(adapter, "$adapter");
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(tab, "tab");
    // The position argument selects the title, so titles needs an entry for every position the
    // mediator asks about.
    tab.setText(adapter.titles.get(position));
    // Moves the pager to the tab's position, with smooth scrolling, once the tab has a valid one.
    if (tab.getPosition() != TabLayout.Tab.INVALID_POSITION) {
      // This uses the tab's own index in the TabLayout rather than the position argument, and that
      // index is checked first.
      activity.getViewPager().setCurrentItem(tab.getPosition(), true);
    }
  }
}
