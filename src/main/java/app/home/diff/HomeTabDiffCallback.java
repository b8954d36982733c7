package app.home.diff;

import com.myapp.android.model.theme.HomeTab;

import e.a0.a.DiffUtil;

import h.s.b.Intrinsics;

/**
 * List diff for home tabs: identity is the id, and only a title change counts as changed content.
 */
public final class HomeTabDiffCallback extends DiffUtil.ItemCallback<HomeTab> {

    @Override
    public boolean areItemsTheSame(HomeTab o, HomeTab n) {
        Intrinsics.f(o, "oldItem");
        Intrinsics.f(n, "newItem");
        String str = o.id;
        return Intrinsics.a((Object)str, (Object)n.id);
    }

    @Override
    public boolean areContentsTheSame(HomeTab o, HomeTab n) {
        Intrinsics.f(o, "oldItem");
        Intrinsics.f(n, "newItem");
        // Other HomeTab fields are ignored, so a tab differing only elsewhere is not rebound.
        return Intrinsics.a((Object)o.title, (Object)n.title);
    }
}
