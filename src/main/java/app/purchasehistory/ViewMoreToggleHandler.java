package app.purchasehistory;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Toggles a row between expanded and collapsed. The state is read from the row's own expanded
 * content visibility; the host adapter's isFirstAttempt flag is still updated on each toggle.
 */
public final class ViewMoreToggleHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final PurchaseHistoryAdapter host;

    public final PurchaseHistoryAdapter.PurchaseHistoryViewHolder viewHolder;

    public ViewMoreToggleHandler(PurchaseHistoryAdapter host, PurchaseHistoryAdapter.PurchaseHistoryViewHolder viewHolder) {
        super(1);
        this.host = host;
        this.viewHolder = viewHolder;
    }


    @Override
    public Unit invoke(View o) {
        Intrinsics.checkNotNullParameter(((View) o), "it");
        // When the row is collapsed, the tap expands it: content and footer become visible and the
        // label reads "View Less".
        if (this.viewHolder.binding.expandedContent.getVisibility() != View.VISIBLE) {
            PurchaseHistoryAdapter.PurchaseHistoryViewHolder purchaseHistoryViewHolder = this.viewHolder;
            purchaseHistoryViewHolder.binding.expandedContent.setVisibility(View.VISIBLE);
            PurchaseHistoryAdapter.PurchaseHistoryViewHolder purchaseHistoryViewHolder2 = this.viewHolder;
            purchaseHistoryViewHolder2.binding.expandedFooter.setVisibility(View.VISIBLE);
            PurchaseHistoryAdapter.PurchaseHistoryViewHolder purchaseHistoryViewHolder3 = this.viewHolder;
            purchaseHistoryViewHolder3.binding.viewMoreToggle.setText("View Less");
            this.host.isFirstAttempt = false;
        } else {
            PurchaseHistoryAdapter.PurchaseHistoryViewHolder purchaseHistoryViewHolder4 = this.viewHolder;
            purchaseHistoryViewHolder4.binding.expandedContent.setVisibility(View.GONE);
            PurchaseHistoryAdapter.PurchaseHistoryViewHolder purchaseHistoryViewHolder5 = this.viewHolder;
            purchaseHistoryViewHolder5.binding.expandedFooter.setVisibility(View.GONE);
            PurchaseHistoryAdapter.PurchaseHistoryViewHolder purchaseHistoryViewHolder6 = this.viewHolder;
            purchaseHistoryViewHolder6.binding.viewMoreToggle.setText("View More");
            // Collapsing sets the flag back to true, so the next tap expands again.
            this.host.isFirstAttempt = true;
        }
        return Unit.INSTANCE;
    }
}
