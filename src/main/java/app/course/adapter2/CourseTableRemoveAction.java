package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.CourseDataTable;

import h.n_2;
import h.s.a.l_2;
import h.s.b.i_2;
import h.s.b.j_2;

// Click callback handing the course row to the list adapter's listener
public final class CourseTableRemoveAction extends j_2 implements l_2 {
    public final CourseListAdapter screen;

    public final CourseDataTable table;

    public CourseTableRemoveAction(
            CourseListAdapter screen,
            CourseDataTable table
    ) {
        // The 1 passed to super is the callback's argument count, one clicked View.
        super(1);
        this.screen = screen;
        this.table = table;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        // The clicked view must be non-null even though it is otherwise unused.
        i_2.f(it, "it");
        // Passes the captured row, not the view, so the listener knows which course was chosen.
        this.screen.courseClickListener.onRemoveClicked(table);
        return n_2.a;
    }
}
