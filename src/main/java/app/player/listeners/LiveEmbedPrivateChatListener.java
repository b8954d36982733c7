/*
 * Keeps the embed activity's chat in sync with child events of a chat node. Added children are
 * mapped to chatPojo: lock events switch the chat between unlocked and locked, while other
 * messages are appended to messageList, their keys to messageKeys, and the adapter receives a new
 * list. Removed children drop the matching entry from both lists. The activity's loadState chooses
 * the handling: state "1" is a restricted pass that adds only into an empty list and then resets
 * the state to "0".
 */
package app.player.listeners;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.model.chatPojo;
import com.myapp.android.player.YoutubeEmdedActivity;

import app.databinding.CourseDetailBinding;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LiveEmbedPrivateChatListener implements ChildEventListener {
    public final YoutubeEmdedActivity activity;

    public LiveEmbedPrivateChatListener(YoutubeEmdedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        // Any load state other than "1" takes this branch, which applies every lock event and
        // appends every message.
        if (!Intrinsics.areEqual(activity.loadState, "1")) {
            try {
                // All handling sits inside the try block, so a failed mapping or a null field in
                // the message is printed and the event is skipped.
                chatPojo msgg = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (msgg != null) {
                    // A user whose chat_block is "1" always sees the locked chat, whatever the
                    // event says; otherwise message "0" unlocks and any other message locks.
                    if (msgg.getType().equals("is_chat_locked")) {
                        if (activity.getUserData().getChat_block().equals("1")) {
                            activity.updateChatStatus("2");
                            activity.showChatLocked();
                        } else if (msgg.getMessage().equals("0")) {
                            activity.updateChatStatus("1");
                            YoutubeEmdedActivity.showChatUnlocked(activity);
                            // Only the unlocked and locked branches record the event in
                            // lockMessageList; a blocked user's lock events are not stored.
                            activity.lockMessageList.add(msgg);
                        } else {
                            activity.updateChatStatus("2");
                            activity.showChatLocked();
                            activity.lockMessageList.add(msgg);
                        }
                    } else {
                        // A new list is built and submitted rather than mutating messageList, so
                        // the adapter sees a changed list.
                        List<chatPojo> messages = new ArrayList<>();
                        messages.add(msgg);
                        List<chatPojo> messagelist = CollectionsKt.toMutableList(activity.messageList);
                        messagelist.addAll(messages);
                        ListAdapter messageAdapter = activity.chatAdapter;
                        if (messageAdapter != null) {
                            messageAdapter.submitList(messagelist);
                        }
                        // Stores the new list on the activity, so the next event copies from it;
                        // messageKeys must grow in step for removal to work.
                        activity.updateMessageList(messagelist);
                        String it1 = dataSnapshot.getKey();
                        if (it1 != null) {
                            // messageKeys is kept index-aligned with messageList when a key is
                            // present: the key at position i belongs to message i.
                            List<String> list = activity.messageKeys;
                            list.add(it1);
                        }
                        // Messages with platform "1" get their snapshot key stored as firebase_id
                        // and are pushed as a new child of chatReference.
                        if (msgg.getPlatform().equals("1")) {
                            msgg.setFirebase_id(dataSnapshot.getKey());
                            DatabaseReference databaseReference = activity.chatReference;
                            databaseReference.push().setValue(msgg);
                        }
                    }
                    CourseDetailBinding courseDetailBinding = activity.binding;
                    // Scrolls to the last message.
                    courseDetailBinding.commentList.scrollToPosition(activity.messageList.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // In state "1" a failed mapping is caught as well, and the load state is still
                // reset afterwards.
                chatPojo msgg = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (msgg != null) {
                    if (msgg.getType().equals("is_chat_locked")) {
                        if (activity.getUserData().getChat_block().equals("1")) {
                            activity.updateChatStatus("2");
                            activity.showChatLocked();
                        } else if (activity.lockMessageList.size() != 0) {
                        } else if (msgg.getMessage().equals("0")) {
                            activity.updateChatStatus("1");
                            YoutubeEmdedActivity.showChatUnlocked(activity);
                        } else {
                            activity.updateChatStatus("2");
                            activity.showChatLocked();
                        }
                    } else if (activity.messageList.size() == 0) {
                        List<chatPojo> messages = new ArrayList<>();
                        messages.add(msgg);
                        List<chatPojo> messagelist = CollectionsKt.toMutableList(activity.messageList);
                        messagelist.addAll(messages);
                        ListAdapter messageAdapter = activity.chatAdapter;
                        if (messageAdapter != null) {
                            messageAdapter.submitList(messagelist);
                        }
                        activity.updateMessageList(messagelist);
                        String it1 = dataSnapshot.getKey();
                        if (it1 != null) {
                            List<String> list = activity.messageKeys;
                            list.add(it1);
                        }
                        if (msgg.getPlatform().equals("1")) {
                            msgg.setFirebase_id(dataSnapshot.getKey());
                            DatabaseReference databaseReference = activity.chatReference;
                            databaseReference.push().setValue(msgg);
                        }
                        CourseDetailBinding courseDetailBinding = activity.binding;
                        courseDetailBinding.commentList.scrollToPosition(activity.messageList.size() - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The load state is reset to "0" after every child event handled in this branch.
            activity.updateLoadState("0");
        }
    }

    /**
     * Edits and moves of existing messages are not reflected in the list.
     */
    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // Removal runs only while both lists have equal length; if they differ, for example after
        // a message with a null key, the event is ignored.
        if (activity.messageKeys.size() == activity.messageList.size()) {
            Iterator<IndexedValue<String>> it = CollectionsKt.withIndex(activity.messageKeys).iterator();
            while (true) {
                if (!it.hasNext()) {
                    // A removed key that is not in messageKeys is ignored.
                    return;
                }
                IndexedValue<String> indexedKey = it.next();
                // The snapshot key is compared with each stored key in order, and the first match
                // decides.
                if (Intrinsics.areEqual(dataSnapshot.getKey(), indexedKey.getValue())) {
                    int chatPosition = indexedKey.getIndex();
                    if (chatPosition > -1) {
                        List<chatPojo> messagelist = CollectionsKt.toMutableList(activity.messageList);
                        // Both lists lose the same index, which keeps them aligned; for example,
                        // keys [a, b, c] and removal of b give index 1, so the second message is
                        // dropped too.
                        activity.messageKeys.remove(chatPosition);
                        messagelist.remove(chatPosition);
                        ListAdapter messageAdapter = activity.chatAdapter;
                        if (messageAdapter != null) {
                            messageAdapter.submitList(messagelist);
                        }
                        activity.updateMessageList(messagelist);
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
    }

    /**
     * Listener cancellation is ignored.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
