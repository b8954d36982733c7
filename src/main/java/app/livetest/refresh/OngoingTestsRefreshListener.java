/*
 * Swipe-to-refresh listener for the ongoing live tests screen. Each pull makes the fragment load
 * its first page again, after a non-null check on the fragment that throws if it is null.
 */
package app.livetest.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class OngoingTestsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final OngoingLiveTestFragment screen;

   public OngoingTestsRefreshListener(OngoingLiveTestFragment screen) {
      this.screen = screen;
   }

   @Override
   public final void onRefresh() {
      OngoingLiveTestFragment screen = this.screen;
      int defaultCode = OngoingLiveTestFragment.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(screen, "this$0");
      screen.loadFirstPage();
   }
}
