/*
 * Lets RecyclerView's list diff match replies by id, and count a reply's contents as unchanged
 * when its text is equal.
 */
package com.myapp.android.helpDesk.diffUtil;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.helpDesk.model.HelpDeskReply;

import kotlin.jvm.internal.Intrinsics;

public final class HelpDeskReplyDiffUtil extends DiffUtil.ItemCallback<HelpDeskReply> {
    @Override
    public boolean areItemsTheSame(HelpDeskReply oldItem, HelpDeskReply newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(HelpDeskReply oldItem, HelpDeskReply newItem) {
        // Only the text is compared, so a change in any other field of a reply does not count as a
        // content change.
        return Intrinsics.areEqual(oldItem.getText(), newItem.getText());
    }
}
