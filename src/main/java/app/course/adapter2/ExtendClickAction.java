/*
 * Handles a tap on the extend-validity card of an expired course row. If the course has at least
 * one price (a null list counts as none), it opens the extension bottom sheet through
 * MyCourseAdapter.showExtendDialog. Otherwise it shows a toast with the price_empty text, so no
 * dialog is built without options to pick.
 */
package app.course.adapter2;

import android.content.Context;
import android.view.View;

import app.core.common.util.CommonUtilKt;
import com.myapp.android.R;
import com.myapp.android.table.MycourseTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExtendClickAction extends Lambda implements Function1 {

    @Override
    public Object invoke(Object p1) {
        invoke((View) p1);
        return Unit.INSTANCE;
    }

    public void invoke(View it) {
        if (table.getPrices() != null && table.getPrices().size() > 0) {
            MyCourseAdapter.showExtendDialog(adapter, adapter.context, table);
        } else {
            Context context = adapter.context;
            String string = context.getResources().getString(R.string.price_empty);
            CommonUtilKt.toast(context, string);
        }

    }

    public ExtendClickAction(MycourseTable courseTable, MyCourseAdapter adapter) {
        super(1);
        this.table = courseTable;
        this.adapter = adapter;
    }

    public final MycourseTable table;
    public final MyCourseAdapter adapter;
}
