/*
 * Click callback, shaped as a one-argument Kotlin function, that passes a captured MycourseTable
 * to the adapter's listener.
 */
package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.MycourseTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Click callback reporting a "Remove" action for the course to the adapter's listener
public final class MycourseRemoveAction extends Lambda implements Function1 {
    public final MyCourseAdapter adapter;
    public final MycourseTable table;

    public MycourseRemoveAction(
            MyCourseAdapter adapter,
            MycourseTable table
    ) {
        super(1);
        this.adapter = adapter;
        this.table = table;
    }

    @Override
    public Object invoke(Object it) {
        View itm = (View) it;
        Intrinsics.checkNotNullParameter(itm, "it");
        // Calls onValidityExtended with the fixed tag "Remove" and null as the third argument; the
        // clicked view is not used beyond its null check.
        this.adapter.listener.onValidityExtended(this.table, "Remove", null);
        return Unit.INSTANCE;
    }
}
