/*
 * Implements infinite scrolling for the notification screen. When the NestedScrollView is scrolled
 * downward to the bottom of its last child, it shows the loading view, advances the activity's
 * page counter and asks for the next page. The load only starts when the activity's hasMoreData
 * and isDataLoaded flags are both true.
 */
package notification.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.myapp.android.notification.NotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationScrollListener implements NestedScrollView.OnScrollChangeListener {
  public final NotificationActivity activity;

  public NotificationScrollListener(final NotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                   int oldScrollY) {
    NotificationActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(v, "v");
    // Load the next page once scrolled down to the bottom of the last child
    if (v.getChildAt(v.getChildCount() - 1) != null
        && scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()
        && scrollY > oldScrollY && activity.hasMoreData && activity.isDataLoaded) {
      // Example of the bottom test: with a last child 2000 px tall and a view 800 px tall, a
      // downward scroll that reaches scrollY 1200 or more gets here.
      activity.getLoadingView().setVisibility(View.VISIBLE);
      activity.page++;
      activity.isLoadMore = true;
      activity.fetchNotifications(false);
    }
  }
}
