package app.chat.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.model.chatPojo;

import h.s.b.Intrinsics;

/**
 * Items count as the same when their ids are equal. Contents count as the same when getDate()
 * compares equal with ==.
 */
public final class ChatDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        chatPojo old_item = (chatPojo) oldItem;
        chatPojo new_item = (chatPojo) newItem;
        Intrinsics.f(old_item, "oldItem");
        Intrinsics.f(new_item, "newItem");
        return Intrinsics.a(old_item.getId(), new_item.getId());
    }

    @Override
    public boolean areContentsTheSame(Object oldCompany, Object newContact) {
        chatPojo old_item = (chatPojo) oldCompany;
        chatPojo new_item = (chatPojo) newContact;
        Intrinsics.f(old_item, "oldItem");
        Intrinsics.f(new_item, "newItem");
        // == compares references here unless getDate() returns a primitive.
        return old_item.getDate()==new_item.getDate();
    }
}
