/*
 * Tells DiffUtil how to compare purchase-history rows: identity by id, content by title.
 */
package app.purchasehistory.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.purchasehistory.model.PurchaseHistoryItem;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHistoryDiffCallback extends DiffUtil.ItemCallback<PurchaseHistoryItem> {

    @Override
    public boolean areContentsTheSame(PurchaseHistoryItem purchaseHistoryItem, PurchaseHistoryItem purchaseHistoryItem2) {
        Intrinsics.checkNotNullParameter(purchaseHistoryItem, "oldItem");
        Intrinsics.checkNotNullParameter(purchaseHistoryItem2, "newItem");
        // Only titles are compared, so two items with the same title count as unchanged even if
        // other fields differ; areEqual treats two null titles as equal.
        return Intrinsics.areEqual(purchaseHistoryItem.getTitle(), purchaseHistoryItem2.getTitle());
    }

    @Override
    public boolean areItemsTheSame(PurchaseHistoryItem purchaseHistoryItem, PurchaseHistoryItem purchaseHistoryItem2) {
        Intrinsics.checkNotNullParameter(purchaseHistoryItem, "oldItem");
        Intrinsics.checkNotNullParameter(purchaseHistoryItem2, "newItem");
        // Rows with equal ids, including two null ids, are treated as the same row, which is then
        // moved or updated in place.
        return Intrinsics.areEqual(purchaseHistoryItem.getId(), purchaseHistoryItem2.getId());
    }
}
