/*
 * Row click callback that launches PurchasedCourseDetailActivity for its captured
 * PurchaseHistoryItem through AppUtils.launchActivity. The PurchaseHistoryAdapter supplies the
 * context for the Intent and for the launch.
 */
package app.purchasehistory;

import android.content.Intent;
import android.view.View;

import com.myapp.android.purchasehistory.PurchasedCourseDetailActivity;
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CourseDetailOpenHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final PurchaseHistoryAdapter fragment;

    public final PurchaseHistoryItem item;

    public CourseDetailOpenHandler(PurchaseHistoryAdapter fragment, PurchaseHistoryItem item) {
        super(1);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Unit invoke(View o) {
        // The view argument is checked for null and then ignored.
        Intrinsics.checkNotNullParameter(((View) o), "it");
        PurchaseHistoryAdapter purchaseHistoryAdapter = this.fragment;
        // The item is passed as the extra named "key", and the adapter's context is fetched twice,
        // once for the Intent and once for the launch.
        AppUtils.launchActivity(new Intent(purchaseHistoryAdapter.getContext(), PurchasedCourseDetailActivity.class).putExtra("key", this.item), purchaseHistoryAdapter.getContext());
        return Unit.INSTANCE;
    }
}
