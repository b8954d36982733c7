package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.MycourseTable;

import h.n_2;
import h.s.a.l_2;
import h.s.b.i_2;
import h.s.b.j_2;

// Click callback reporting a "Remove" action for the course to the adapter's listener
public final class MycourseRemoveAction extends j_2 implements l_2 {
    public final MyCourseAdapter adapter;
    public final MycourseTable table;

    public MycourseRemoveAction(
            MyCourseAdapter adapter,
            MycourseTable table
    ) {
        // The 1 passed to super is the callback's argument count, one clicked View.
        super(1);
        this.adapter = adapter;
        this.table = table;
    }

    @Override
    public Object invoke(Object it) {
        View itm = (View) it;
        i_2.f(itm, "it");
        // The action is identified by the literal "Remove"; the third argument is always null
        // here.
        this.adapter.listener.onAction(this.table, "Remove", null);
        return n_2.a;
    }
}
