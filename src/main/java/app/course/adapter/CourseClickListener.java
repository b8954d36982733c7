/*
 * Relays a tap on a course row to the adapter's course-selection listener with the CourseWithCat
 * captured at bind time; no position is sent.
 */
package app.course.adapter;

import android.view.View;

import com.myapp.android.courses.modal.CourseWithCat;

import kotlin.jvm.internal.Intrinsics;

public final class CourseClickListener implements View.OnClickListener {
    public final CourseListAdapter adapter;
    public final CourseWithCat course;

    public CourseClickListener(CourseListAdapter courseListAdapter, CourseWithCat courseWithCat) {
        this.adapter = courseListAdapter;
        this.course = courseWithCat;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CourseListAdapter courseListAdapter = this.adapter;
        CourseWithCat courseWithCat = this.course;
        Intrinsics.checkNotNullParameter(courseListAdapter, "this$0");
        // Read at click time; a null listener makes the tap a no-op, while a null course with a
        // listener set fails the check below with an exception.
        app.courses.ui.callbacks.CourseClickListener courseSelectionListener = courseListAdapter.listener;
        if (courseSelectionListener != null) {
            Intrinsics.checkNotNullExpressionValue(courseWithCat, "data");
            courseSelectionListener.onCourseSelected(courseWithCat);
        }
    }
}
