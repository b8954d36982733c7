package app.home.diff;

import com.myapp.android.table.MasteAllCatTable;

import e.a0.a.DiffUtil;

import h.s.b.Intrinsics;

/**
 * Category rows match by id; only a name change marks a matched row as changed, whatever else
 * differs.
 */
public final class MasterCategoryDiffCallback extends DiffUtil.ItemCallback<MasteAllCatTable> {

    @Override
    public boolean areItemsTheSame(MasteAllCatTable o, MasteAllCatTable n) {
        Intrinsics.f(o, "oldItem");
        Intrinsics.f(n, "newItem");
        return Intrinsics.a(o.getId(), n.getId());
    }

    @Override
    public boolean areContentsTheSame(MasteAllCatTable o, MasteAllCatTable n) {
        Intrinsics.f(o, "oldItem");
        Intrinsics.f(n, "newItem");
        return Intrinsics.a(o.getName(), n.getName());
    }
}
