package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.CourseDataTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Second click callback doing the same hand-off as CourseTableRemoveAction
public final class CourseTableRemoveAltAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final CourseListAdapter screen;

    public final CourseDataTable table;

    public CourseTableRemoveAltAction(
            CourseListAdapter screen,
            CourseDataTable table
    ) {
        // The 1 passed to super is the callback's argument count, one clicked View.
        super(1);
        this.screen = screen;
        this.table = table;
    }

    @Override
    public Unit invoke(View itm) {
        // The clicked view must be non-null even though only the captured table is used.
        Intrinsics.checkNotNullParameter(itm, "it");
        // Reports the captured row through the same onCourseUpdated path as
        // CourseTableRemoveAction.
        this.screen.getCourseItemClick().onCourseUpdated(this.table);
        return Unit.INSTANCE;
    }
}
