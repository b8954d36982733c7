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

/**
 * Same launch as CourseDetailClickHandler: it opens PurchasedCourseDetailActivity with the item
 * under the extra "key".
 */
public final class CourseDetailOpenHandler extends Lambda implements Function1 {

    public final PurchaseHistoryAdapter fragment;

    public final PurchaseHistoryItem item;

    public CourseDetailOpenHandler(PurchaseHistoryAdapter fragment, PurchaseHistoryItem item) {
        super(1);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.f(((View) o), "it");
        PurchaseHistoryAdapter purchaseHistoryAdapter = this.fragment;
        // The extra name "key" must match the name the detail screen reads.
        AppUtils.launchActivity(new Intent(purchaseHistoryAdapter.activity, PurchasedCourseDetailActivity.class).putExtra("key", this.item), purchaseHistoryAdapter.activity);
        return Unit.INSTANCE;
    }
}
