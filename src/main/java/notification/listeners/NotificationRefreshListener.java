/*
 * Handles a pull-to-refresh gesture on the notification screen. It resets the activity's
 * pagination, asks it to fetch notifications again from the start, and then hides the refresh
 * spinner.
 */
package notification.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.notification.NotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final NotificationActivity activity;

  public NotificationRefreshListener(final NotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh() {
    NotificationActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.resetPagination();
    // Cleared before the fetch because the scroll listener sets it to true for next-page loads,
    // and this fetch is a fresh one.
    activity.isLoadMore = false;
    activity.fetchNotifications(true);
    SwipeRefreshLayout pullToReferesh = activity.pullToReferesh;
    // If pullToReferesh was never set, this throws Kotlin's uninitialized-property exception
    // instead of a plain NullPointerException.
    if (pullToReferesh == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pullToReferesh");
      throw null;
    }
    pullToReferesh.setRefreshing(false);
  }
}
