/*
 * Turns a captured CourseDataTable into a click callback, shaped as a one-argument Kotlin function
 * over View, that reports the row through onCourseUpdated on the listener returned by
 * getCourseItemClick.
 */
package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.CourseDataTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Click callback handing the course row to the list adapter's listener
public final class CourseTableRemoveAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final CourseListAdapter screen;

    public final CourseDataTable table;

    public CourseTableRemoveAction(
            CourseListAdapter screen,
            CourseDataTable table
    ) {
        // Arity 1 matches the single View argument taken by invoke.
        super(1);
        this.screen = screen;
        this.table = table;
    }

    @Override
    public Unit invoke(View it) {
        // The view is only null-checked; the row reported is the one captured at construction, not
        // one derived from the clicked view.
        Intrinsics.checkNotNullParameter(it, "it");
        this.screen.getCourseItemClick().onCourseUpdated(table);
        return Unit.INSTANCE;
    }
}
