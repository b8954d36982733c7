/*
 * On pull-to-refresh, decides whether the current user's cached course list is still fresh by
 * reading the stored timestamp and interval of the "ut_012" API entry. If the cache is stale, the
 * listener empties the adapter, clears the three filter flags and asks the API client for the
 * course list again. If it is fresh, it redraws the fragment's cached courses, or the empty state
 * when there are none. The refresh spinner is stopped in both branches.
 */
package app.active.course;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.home.fragment.ActiveCourseFragment;
import com.myapp.android.table.APITABLE;
import com.myapp.android.utils.MyApp;

import app.data.dao.ApiDao;
import app.data.dao.ApiDaoImpl;
import app.databinding.ActiveCourseBinding;
import app.sync.ApiCaller;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ActiveCourseFragment fragment;

    @Override
    public final void onRefresh() {
        ActiveCourseFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ActiveCourseBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        SwipeRefreshLayout refreshLayout = binding.pulltoReferesh;
        Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.pulltoReferesh");
        ApiDao apiDao = fragment.getDatabase().getApiDao();
        String userId = MyApp.userId;
        // The DAO is cast to ApiDaoImpl to reach getApiEntry, so any other ApiDao implementation
        // fails here with ClassCastException.
        APITABLE apiTable = ((ApiDaoImpl) apiDao).getApiEntry("ut_012", userId);
        Intrinsics.checkNotNullExpressionValue(apiTable, "myDBClass.getapidao().ge…l(\"ut_012\", MyApp.userId)");
        String timestampText = apiTable.getTimestamp();
        Intrinsics.checkNotNullExpressionValue(timestampText, "apiMangerTable.timestamp");
        // Both stored values must be numeric strings; an empty or non-numeric value throws
        // NumberFormatException.
        long timestamp = Long.parseLong(timestampText);
        String interval = apiTable.getInterval();
        Intrinsics.checkNotNullExpressionValue(interval, "apiMangerTable.interval");
        // Example: timestamp 1000 and interval 300 give a timeout of 1300. With MyApp.timestamp at
        // 1,400,000 the divided value is 1400, so the cache is stale. Equality counts as fresh.
        long timeout = Long.parseLong(interval) + timestamp;
        // cached data is stale: clear the list and load the courses again
        if (timeout < MyApp.timestamp / (long) 1000) {
            fragment.getCourseAdapter().submitList(Collections.emptyList());
            fragment.freeFilter = false;
            fragment.paidFilter = false;
            fragment.batchFilter = false;
            ApiCaller apiClient = fragment.apiClient;
            Intrinsics.checkNotNull(apiClient);
            apiClient.callApi("https://api.learning.example/index.php/api/course/get_my_courses",
                    "", true, false);
            refreshLayout.setRefreshing(false);
        } else {
            refreshLayout.setRefreshing(false);
            if (!fragment.courses.isEmpty()) {
                fragment.showCourses(fragment.courses, false);
            } else {
                fragment.showEmptyState(false);
            }
        }
    }

    public CourseRefreshListener(ActiveCourseFragment fragment) {
        this.fragment = fragment;
    }
}
