/*
 * DiffUtil callback for Lists entries: same item when ids match, unchanged only when title and
 * selection state both match.
 */
package com.myapp.android.currentAffair.diffUtil;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.model.courses.Lists;

import kotlin.jvm.internal.Intrinsics;

public final class DiffUtillSubTopicCurrentAffair extends DiffUtil.ItemCallback<Lists> {

    @Override
    public boolean areItemsTheSame(Lists oldItem, Lists newItem) {
        return Intrinsics.areEqual(((Lists) oldItem).getId(), ((Lists) newItem).getId());
    }

    @Override
    public boolean areContentsTheSame(Lists oldItem, Lists newItem) {
        // Including isSelectStatus makes toggling a selection rebind the row even when its title
        // is unchanged.
        return Intrinsics.areEqual(((Lists) oldItem).getTitle(), ((Lists) newItem).getTitle()) && ((Lists) oldItem).isSelectStatus() == ((Lists) newItem).isSelectStatus();
    }
}
