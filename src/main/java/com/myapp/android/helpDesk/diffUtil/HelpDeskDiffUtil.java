/*
 * Lets RecyclerView's list diff match help-desk entries by id, and count an entry's contents as
 * unchanged when only its title is equal.
 */
package com.myapp.android.helpDesk.diffUtil;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.helpDesk.model.HelpDesk;

import kotlin.jvm.internal.Intrinsics;

public final class HelpDeskDiffUtil extends DiffUtil.ItemCallback<HelpDesk> {
    @Override
    public boolean areItemsTheSame(HelpDesk oldItem, HelpDesk newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(HelpDesk oldItem, HelpDesk newItem) {
        // Only the title is compared, so a change in any other field is not seen as a content
        // change.
        return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
    }
}
