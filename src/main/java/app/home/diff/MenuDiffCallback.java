/*
 * Compares Menu items for DiffUtil: equal getId values mean the same item, and equal getName
 * values mean unchanged content, so changes elsewhere in a Menu are not redrawn.
 */
package app.home.diff;

import com.myapp.android.home.model.Menu;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class MenuDiffCallback extends DiffUtil.ItemCallback<Menu> {

    @Override
    public boolean areItemsTheSame(Menu o, Menu n) {
        Intrinsics.checkNotNullParameter(o, "oldItem");
        Intrinsics.checkNotNullParameter(n, "newItem");
        return Intrinsics.areEqual(o.getId(), n.getId());
    }

    @Override
    public boolean areContentsTheSame(Menu o, Menu n) {
        Intrinsics.checkNotNullParameter(o, "oldItem");
        Intrinsics.checkNotNullParameter(n, "newItem");
        return Intrinsics.areEqual(o.getName(), n.getName());
    }
}
