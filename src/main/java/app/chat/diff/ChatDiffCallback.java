/*
 * Tells RecyclerView's DiffUtil how to compare two chatPojo rows: they are the same item when
 * their ids are equal, and unchanged when their dates match.
 */
package app.chat.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.model.chatPojo;

import kotlin.jvm.internal.Intrinsics;

public final class ChatDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // The casts run before the null checks, so a null argument passes the cast and is then
        // rejected by checkNotNullParameter.
        chatPojo old_item = (chatPojo) oldItem;
        chatPojo new_item = (chatPojo) newItem;
        Intrinsics.checkNotNullParameter(old_item, "oldItem");
        Intrinsics.checkNotNullParameter(new_item, "newItem");
        return Intrinsics.areEqual(old_item.getId(), new_item.getId());
    }

    @Override
    public boolean areContentsTheSame(Object oldCompany, Object newContact) {
        chatPojo old_item = (chatPojo) oldCompany;
        chatPojo new_item = (chatPojo) newContact;
        Intrinsics.checkNotNullParameter(old_item, "oldItem");
        Intrinsics.checkNotNullParameter(new_item, "newItem");
        // Only the date is compared, using ==, so a change to any other field does not make
        // DiffUtil rebind the row.
        return old_item.getDate()==new_item.getDate();
    }
}
