/*
 * Click callback, shaped as a one-argument Kotlin function, that passes the adapter, the adapter's
 * context and a captured MycourseTable to MyCourseAdapter.showExtendDialog.
 */
package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.MycourseTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Click callback that opens the extend dialog when the course has prices
public final class MycoursePriceAction extends Lambda implements Function1 {
    public final MycourseTable table;
    public final MyCourseAdapter adapter;

    public MycoursePriceAction(
            MycourseTable table,
            MyCourseAdapter adapter
    ) {
        super(1);
        this.table = table;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object it) {
        // The raw argument is cast to View before the null check, so an argument that is not a
        // View throws ClassCastException.
        View itm = (View) it;
        Intrinsics.checkNotNullParameter(itm, "it");
        // A null or empty price list makes the tap do nothing, and Unit is still returned.
        if (table.getPrices() != null && table.getPrices().size() > 0) {
            MyCourseAdapter.showExtendDialog(this.adapter, this.adapter.context, this.table);
        }
        return Unit.INSTANCE;
    }
}
