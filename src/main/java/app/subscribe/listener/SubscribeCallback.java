/*
 * Declares two notifications: a subscription change at a list position, and an updated course data
 * row.
 */
package app.subscribe.listener;

import com.myapp.android.home.model.SubscribeModel;
import com.myapp.android.table.CourseDataTable;

public interface SubscribeCallback {
    void onSubscribeChanged(SubscribeModel subscribeModel, int position);

    void onCourseUpdated(CourseDataTable courseDataTable);
}
