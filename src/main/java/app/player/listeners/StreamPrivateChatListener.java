/*
 * Mirrors the activity's chat rows and lock state from a database child listing, like
 * FilteredChatChildListener but with no check on sender id. Every lock event changes the lock
 * state, and every other message is appended. Appending copies chatList, submits the copy to
 * chatAdapter, passes it to updateChatList and records the snapshot key in chatKeys, which keeps
 * keys and rows aligned for onChildRemoved. A message with platform "1" is also written again
 * under a new push key of chatReference, carrying its source key in firebase_id. While firstLoad
 * is "1", a restricted path handles the added child.
 */
package app.player.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.model.chatPojo;
import com.myapp.android.player.ExoYoutubeActivity;

import androidx.recyclerview.widget.ListAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StreamPrivateChatListener implements ChildEventListener {
    public final ExoYoutubeActivity activity;

    public StreamPrivateChatListener(ExoYoutubeActivity exoYoutubeActivity) {
        this.activity = exoYoutubeActivity;
    }

    /**
     * Cancellation, moves and changes are ignored, so edits to a message are not reflected in
     * chatList by this listener.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        // Any firstLoad other than "1", null included, takes the live path.
        if (!Intrinsics.areEqual(this.activity.firstLoad, "1")) {
            try {
                // A throw from conversion, from a null field, or from a null userInfo,
                // chatReference or chatRecyclerView lands in the catch below and skips the rest of
                // the child.
                chatPojo pojo = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (pojo != null) {
                    ExoYoutubeActivity exoYoutubeActivity = this.activity;
                    // Lock events are applied whatever their id.
                    if (pojo.getType().equals("is_chat_locked")) {
                        Data data = exoYoutubeActivity.userInfo;
                        Intrinsics.checkNotNull(data);
                        // chat_block "1" forces state "2" and lockChat without recording the
                        // event. Otherwise message "0" unlocks with state "1" and any other
                        // message locks with state "2", and both are recorded in lockEvents.
                        if (data.getChat_block().equals("1")) {
                            exoYoutubeActivity.setChatLockState("2");
                            exoYoutubeActivity.lockChat();
                        } else if (pojo.getMessage().equals("0")) {
                            exoYoutubeActivity.setChatLockState("1");
                            ExoYoutubeActivity.unlockChat(exoYoutubeActivity);
                            exoYoutubeActivity.lockEvents.add(pojo);
                        } else {
                            exoYoutubeActivity.setChatLockState("2");
                            exoYoutubeActivity.lockChat();
                            exoYoutubeActivity.lockEvents.add(pojo);
                        }
                    } else {
                        ArrayList newItems = new ArrayList();
                        newItems.add(pojo);
                        // A new list instance is needed, because submitList does nothing when
                        // handed the list it already holds.
                        List messages = CollectionsKt.toMutableList(exoYoutubeActivity.chatList);
                        ((ArrayList) messages).addAll(newItems);
                        ListAdapter listAdapter = exoYoutubeActivity.chatAdapter;
                        if (listAdapter != null) {
                            listAdapter.submitList(messages);
                        }
                        exoYoutubeActivity.updateChatList(messages);
                        exoYoutubeActivity.chatKeys.add(dataSnapshot.getKey());
                        // This runs after the message is already shown. setFirebase_id mutates the
                        // same pojo object held in the new list. push() creates a child with a
                        // generated key, and setValue writes the whole pojo there without any
                        // completion listener attached.
                        if (pojo.getPlatform().equals("1")) {
                            pojo.setFirebase_id(dataSnapshot.getKey());
                            DatabaseReference databaseReference = exoYoutubeActivity.chatReference;
                            Intrinsics.checkNotNull(databaseReference);
                            databaseReference.push().setValue(pojo);
                        }
                    }
                    // Also runs after lock events. It scrolls to the last index of chatList, for
                    // example 3 for four messages.
                    RecyclerView recyclerView = exoYoutubeActivity.chatRecyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.scrollToPosition(exoYoutubeActivity.chatList.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // While the first load flag is set, only an empty chat list or an unset lock state is filled in.
            try {
                chatPojo pojo = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (pojo != null) {
                    ExoYoutubeActivity exoYoutubeActivity = this.activity;
                    if (pojo.getType().equals("is_chat_locked")) {
                        Data data = exoYoutubeActivity.userInfo;
                        Intrinsics.checkNotNull(data);
                        if (data.getChat_block().equals("1")) {
                            exoYoutubeActivity.setChatLockState("2");
                            exoYoutubeActivity.lockChat();
                        } else if (exoYoutubeActivity.lockEvents.size() == 0) {
                            if (pojo.getMessage().equals("0")) {
                                exoYoutubeActivity.setChatLockState("1");
                                ExoYoutubeActivity.unlockChat(exoYoutubeActivity);
                            } else {
                                exoYoutubeActivity.setChatLockState("2");
                                exoYoutubeActivity.lockChat();
                            }
                        }
                    } else if (exoYoutubeActivity.chatList.size() == 0) {
                        ArrayList newItems = new ArrayList();
                        newItems.add(pojo);
                        List messages = CollectionsKt.toMutableList(exoYoutubeActivity.chatList);
                        ((ArrayList) messages).addAll(newItems);
                        ListAdapter listAdapter = exoYoutubeActivity.chatAdapter;
                        if (listAdapter != null) {
                            listAdapter.submitList(messages);
                        }
                        exoYoutubeActivity.updateChatList(messages);
                        exoYoutubeActivity.chatKeys.add(dataSnapshot.getKey());
                        if (pojo.getPlatform().equals("1")) {
                            pojo.setFirebase_id(dataSnapshot.getKey());
                            DatabaseReference databaseReference = exoYoutubeActivity.chatReference;
                            Intrinsics.checkNotNull(databaseReference);
                            databaseReference.push().setValue(pojo);
                        }
                        RecyclerView recyclerView = exoYoutubeActivity.chatRecyclerView;
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.scrollToPosition(exoYoutubeActivity.chatList.size() - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call is outside the try, so it runs after every child on this path, including
            // skipped or failed ones.
            this.activity.setFirstLoad("0");
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // Positions in chatKeys index chatList only while the sizes match; on a mismatch the
        // removal is dropped.
        if (this.activity.chatKeys.size() == this.activity.chatList.size()) {
            // Position of the removed key; the event is ignored if the key is not known
            Iterator iterator = CollectionsKt.withIndex(this.activity.chatKeys).iterator();
            IndexedValue indexedValue;
            // The first match wins: with keys [x, y] and y removed, the search ends at index 1.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                indexedValue = (IndexedValue) iterator.next();
            } while (!Intrinsics.areEqual(dataSnapshot.getKey(), indexedValue.getValue()));
            int index = indexedValue.getIndex();
            // The search above either finds an index or returns, so index is never negative
            // here.
            if (index > -1) {
                List messages = CollectionsKt.toMutableList(this.activity.chatList);
                // remove(int) removes by position, so the key at index and the message at the same
                // index in the copy leave together before the copy is submitted.
                this.activity.chatKeys.remove(index);
                ((ArrayList) messages).remove(index);
                ListAdapter listAdapter = this.activity.chatAdapter;
                if (listAdapter != null) {
                    listAdapter.submitList(messages);
                }
                this.activity.updateChatList(messages);
            }
        }
    }
}
