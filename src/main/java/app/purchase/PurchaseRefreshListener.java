/*
 * Links a SwipeRefreshLayout pull-to-refresh gesture to PurchaseHistoryNewActivity: each onRefresh
 * calls refreshPurchases on the activity given to the constructor, which must be non-null.
 */
package app.purchase;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.purchasehistory.PurchaseHistoryNewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PurchaseHistoryNewActivity activity;

    public PurchaseRefreshListener(PurchaseHistoryNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        PurchaseHistoryNewActivity owner = this.activity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.refreshPurchases();
    }
}
