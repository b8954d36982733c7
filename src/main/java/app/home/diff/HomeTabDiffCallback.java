/*
 * Tells RecyclerView's DiffUtil how to compare HomeTab entries: two tabs are the same item when
 * their id fields match, and their content is unchanged when their titles match.
 */
package app.home.diff;

import com.myapp.android.model.theme.HomeTab;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTabDiffCallback extends DiffUtil.ItemCallback<HomeTab> {

    @Override
    public boolean areItemsTheSame(HomeTab o, HomeTab n) {
        Intrinsics.checkNotNullParameter(o, "oldItem");
        Intrinsics.checkNotNullParameter(n, "newItem");
        String str = o.id;
        // Intrinsics.areEqual is null-safe, so two tabs that both have a null id count as the same
        // item.
        return Intrinsics.areEqual(str, n.id);
    }

    @Override
    public boolean areContentsTheSame(HomeTab o, HomeTab n) {
        Intrinsics.checkNotNullParameter(o, "oldItem");
        Intrinsics.checkNotNullParameter(n, "newItem");
        return Intrinsics.areEqual(o.title, n.title);
    }
}
