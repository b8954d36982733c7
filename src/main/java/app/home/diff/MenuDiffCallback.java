package app.home.diff;

import com.myapp.android.home.model.Menu;

import e.a0.a.DiffUtil;

import h.s.b.Intrinsics;

/**
 * Menu items match by id; only the name decides whether a matched item's content changed.
 */
public final class MenuDiffCallback extends DiffUtil.ItemCallback<Menu> {

    @Override
    public boolean areItemsTheSame(Menu o, Menu n) {
        Intrinsics.f(o, "oldItem");
        Intrinsics.f(n, "newItem");
        return Intrinsics.a(o.getId(), n.getId());
    }

    @Override
    public boolean areContentsTheSame(Menu o, Menu n) {
        Intrinsics.f(o, "oldItem");
        Intrinsics.f(n, "newItem");
        // Changes to other Menu properties will not trigger a rebind.
        return Intrinsics.a(o.getName(), n.getName());
    }
}
