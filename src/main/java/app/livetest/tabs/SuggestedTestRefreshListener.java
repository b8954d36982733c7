/*
 * Swipe-to-refresh listener for the suggested tests activity. Each pull calls the activity's
 * reload, after a Kotlin non-null check on the activity that throws if it is null.
 */
package app.livetest.tabs;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.liveTest.activity.SuggestedTestActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestedTestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final SuggestedTestActivity activity;

   public SuggestedTestRefreshListener(SuggestedTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      SuggestedTestActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.reload();
   }
}
