/*
 * Click callback for a purchase-history row. When invoked with the tapped view, it opens
 * PurchasedCourseDetailActivity for the stored item, using the adapter's context both to build the
 * Intent and to launch it.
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

public final class CourseDetailClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final PurchaseHistoryAdapter fragment;

    public final PurchaseHistoryItem item;

    public CourseDetailClickHandler(PurchaseHistoryAdapter fragment, PurchaseHistoryItem item) {
        super(1);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Unit invoke(View o) {
        // The tapped view is only null-checked; nothing else is read from it.
        Intrinsics.checkNotNullParameter(((View) o), "it");
        PurchaseHistoryAdapter purchaseHistoryAdapter = this.fragment;
        // The item travels as the extra named "key", so the detail screen must read it under that
        // same name.
        AppUtils.launchActivity(new Intent(purchaseHistoryAdapter.getContext(), PurchasedCourseDetailActivity.class).putExtra("key", this.item), purchaseHistoryAdapter.getContext());
        return Unit.INSTANCE;
    }
}
