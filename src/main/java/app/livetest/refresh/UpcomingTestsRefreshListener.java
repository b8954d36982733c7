/*
 * Swipe-to-refresh listener for the upcoming tests screen. Each pull calls the fragment's reload,
 * after a Kotlin non-null check on the fragment that throws if it is null.
 */
package app.livetest.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class UpcomingTestsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final UpcomingTestFragment screen;

   public UpcomingTestsRefreshListener(UpcomingTestFragment screen) {
      this.screen = screen;
   }

   @Override
   public final void onRefresh() {
      UpcomingTestFragment screen = this.screen;
      int defaultCode = UpcomingTestFragment.defaultCode;
      Intrinsics.checkNotNullParameter(screen, "this$0");
      screen.reload();
   }
}
