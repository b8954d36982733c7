/*
 * DiffUtil callback for MycourseTable rows. Identity comes from getId, and an item counts as
 * unchanged when its title and expiry date match, so edits to other fields such as batch id or mrp
 * trigger no rebind.
 */
package app.course.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.table.MycourseTable;

import kotlin.jvm.internal.Intrinsics;

public final class MycourseDiffCallback extends DiffUtil.ItemCallback<MycourseTable> {

    @Override
    public boolean areContentsTheSame(MycourseTable oldItem, MycourseTable newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && Intrinsics.areEqual(oldItem.getExpiry_date(), newItem.getExpiry_date());
    }

    @Override
    public boolean areItemsTheSame(MycourseTable oldItem, MycourseTable newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

}
