/*
 * Swipe-to-refresh listener for the completed live tests screen. Each pull makes the fragment load
 * its first page again, after a Kotlin non-null check on the fragment that throws if it is null.
 */
package app.livetest.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedTestsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final CompletedLiveTestFragment screen;

   public CompletedTestsRefreshListener(CompletedLiveTestFragment screen) {
      this.screen = screen;
   }

   @Override
   public final void onRefresh() {
      CompletedLiveTestFragment screen = this.screen;
      int defaultCode = CompletedLiveTestFragment.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(screen, "this$0");
      screen.loadFirstPage();
   }
}
