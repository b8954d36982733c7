/*
 * A Kotlin function object for a view click that starts the purchase of one course row in the
 * sub-category activity. The activity and the table row are captured at construction, and the
 * clicked view is only checked for null.
 */
package app.theme.listeners;

import android.view.View;

import com.myapp.android.table.CourseDetailTable;
import com.myapp.android.theme.activity.SubCatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CourseTableClickLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public final SubCatActivity activity;
    public final CourseDetailTable table;

    public CourseTableClickLambda(SubCatActivity activity, CourseDetailTable table) {
        super(1);
        this.activity = activity;
        this.table = table;
    }

    @Override
    public Unit invoke(View p1) {
        Intrinsics.checkNotNullParameter(p1, "it");
        activity.startPurchase(table);
        return Unit.INSTANCE;
    }
}
