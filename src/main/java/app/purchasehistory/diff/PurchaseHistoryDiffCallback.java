package app.purchasehistory.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.purchasehistory.model.PurchaseHistoryItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * DiffUtil callback for purchase-history rows. Rows match by id. Their contents count as unchanged
 * when only the title is equal.
 */
public final class PurchaseHistoryDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        PurchaseHistoryItem purchaseHistoryItem = (PurchaseHistoryItem) obj;
        PurchaseHistoryItem purchaseHistoryItem2 = (PurchaseHistoryItem) obj2;
        Intrinsics.f(purchaseHistoryItem, "oldItem");
        Intrinsics.f(purchaseHistoryItem2, "newItem");
        // Only the title is compared. A row whose price or status changes with the same title is
        // not redrawn.
        return Intrinsics.a(purchaseHistoryItem.getTitle(), purchaseHistoryItem2.getTitle());
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        PurchaseHistoryItem purchaseHistoryItem = (PurchaseHistoryItem) obj;
        PurchaseHistoryItem purchaseHistoryItem2 = (PurchaseHistoryItem) obj2;
        Intrinsics.f(purchaseHistoryItem, "oldItem");
        Intrinsics.f(purchaseHistoryItem2, "newItem");
        return Intrinsics.a(purchaseHistoryItem.getId(), purchaseHistoryItem2.getId());
    }
}
