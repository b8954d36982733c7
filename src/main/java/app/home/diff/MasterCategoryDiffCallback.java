/*
 * Compares MasteAllCatTable rows for a DiffUtil-backed list: getId decides identity, and getName
 * alone decides whether the content changed, so a change to any other field triggers no rebind.
 */
package app.home.diff;

import com.myapp.android.table.MasteAllCatTable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class MasterCategoryDiffCallback extends DiffUtil.ItemCallback<MasteAllCatTable> {

    @Override
    public boolean areItemsTheSame(MasteAllCatTable o, MasteAllCatTable n) {
        Intrinsics.checkNotNullParameter(o, "oldItem");
        Intrinsics.checkNotNullParameter(n, "newItem");
        // This is a null-safe comparison, so two null ids are treated as equal.
        return Intrinsics.areEqual(o.getId(), n.getId());
    }

    @Override
    public boolean areContentsTheSame(MasteAllCatTable o, MasteAllCatTable n) {
        Intrinsics.checkNotNullParameter(o, "oldItem");
        Intrinsics.checkNotNullParameter(n, "newItem");
        return Intrinsics.areEqual(o.getName(), n.getName());
    }
}
