package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.CourseDataTable;

import h.n_2;
import h.s.a.l_2;
import h.s.b.i_2;
import h.s.b.j_2;

// Second click callback doing the same hand-off as CourseTableRemoveAction
public final class CourseTableRemoveAltAction extends j_2 implements l_2 {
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
    public Object invoke(Object it) {
        View itm = (View) it;
        // The clicked view must be non-null even though only the captured table is used.
        i_2.f(itm, "it");
        // Reports the captured row through the same onRemoveClicked path as
        // CourseTableRemoveAction.
        this.screen.courseClickListener.onRemoveClicked(this.table);
        return n_2.a;
    }
}
