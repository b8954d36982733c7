/*
 * Keeps the activity's chat rows, the parallel key list and the chat lock state in step with a
 * database child listing, using only state held on the activity passed in. Each added child is
 * converted to chatPojo. Events of type "is_chat_locked" whose id is MyApp.userId or "all" change
 * the lock state. Every other message is appended by copying chatList, submitting the copy to
 * chatAdapter, passing it to updateChatList and adding the snapshot key to chatKeys. Removals find
 * the key's position in chatKeys and delete that position from both lists. While firstLoad is "1",
 * onChildAdded takes a restricted path instead.
 */
package app.player.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.model.chatPojo;
import com.myapp.android.player.ExoYoutubeActivity;
import com.myapp.android.utils.MyApp;

import androidx.recyclerview.widget.ListAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilteredChatChildListener implements ChildEventListener {
    public final ExoYoutubeActivity activity;

    public FilteredChatChildListener(ExoYoutubeActivity exoYoutubeActivity) {
        this.activity = exoYoutubeActivity;
    }

    /**
     * Cancellation, moves and in-place changes are ignored, so this listener never updates an
     * edited message already in chatList.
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
        // Intrinsics.areEqual tolerates null, so any firstLoad value other than "1", null
        // included, takes the live path.
        if (!Intrinsics.areEqual(this.activity.firstLoad, "1")) {
            try {
                // A failed conversion, or a null getId, getType or getMessage below, throws into
                // the catch at the end, and the child is skipped after its stack trace is printed.
                chatPojo pojo = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (pojo != null) {
                    ExoYoutubeActivity exoYoutubeActivity = this.activity;
                    // Messages for other users are shown, but their lock events are ignored
                    if (!pojo.getId().equals(MyApp.userId) && !pojo.getId().equals("all")) {
                        if (!pojo.getType().equals("is_chat_locked")) {
                            ArrayList newItems = new ArrayList();
                            newItems.add(pojo);
                            // A new list is built instead of adding to chatList in place, because
                            // ListAdapter.submitList does nothing when handed the list instance it
                            // already holds.
                            List messages = CollectionsKt.toMutableList(exoYoutubeActivity.chatList);
                            ((ArrayList) messages).addAll(newItems);
                            ListAdapter listAdapter = exoYoutubeActivity.chatAdapter;
                            if (listAdapter != null) {
                                listAdapter.submitList(messages);
                            }
                            // The key is appended right after the message, so while both lists
                            // grow only this way, chatKeys.get(i) is the key of message i, which
                            // onChildRemoved relies on.
                            exoYoutubeActivity.updateChatList(messages);
                            exoYoutubeActivity.chatKeys.add(dataSnapshot.getKey());
                        }
                    } else if (pojo.getType().equals("is_chat_locked")) {
                        // A user-level block (chat_block "1") overrides the event: the chat is
                        // locked with state "2" whatever the message says, and the event is not
                        // added to lockEvents.
                        Data data = exoYoutubeActivity.userInfo;
                        Intrinsics.checkNotNull(data);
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
                        // Messages for this user or "all" are appended the same way as other
                        // messages; unlike StreamPrivateChatListener, nothing is written back to the
                        // database here.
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
                    }
                    // Runs after every branch above, including lock events and ignored ones. It
                    // reads chatList after updateChatList: with five messages it scrolls to
                    // position 4. A null chatRecyclerView throws into the catch.
                    RecyclerView recyclerView = exoYoutubeActivity.chatRecyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.scrollToPosition(exoYoutubeActivity.chatList.size() - 1);
                }
            } catch (Exception e) {
                // Failures are only printed. The child is not retried, and steps done before the
                // throw, such as submitList, are not undone.
                e.printStackTrace();
            }
        } else {
            // While the first load flag is set, only an empty chat list or an unset lock state is filled in.
            try {
                chatPojo pojo = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (pojo != null) {
                    ExoYoutubeActivity exoYoutubeActivity = this.activity;
                    if (!pojo.getId().equals(MyApp.userId) && !pojo.getId().equals("all")) {
                        // A message from another user is added here only when chatList is empty,
                        // so this path adds at most one. Unlike the live path, the scroll happens
                        // only inside this branch.
                        if (!pojo.getType().equals("is_chat_locked") && exoYoutubeActivity.chatList.size() == 0) {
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
                            RecyclerView recyclerView = exoYoutubeActivity.chatRecyclerView;
                            Intrinsics.checkNotNull(recyclerView);
                            recyclerView.scrollToPosition(exoYoutubeActivity.chatList.size() - 1);
                        }
                    } else if (pojo.getType().equals("is_chat_locked")) {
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
                        RecyclerView recyclerView = exoYoutubeActivity.chatRecyclerView;
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.scrollToPosition(exoYoutubeActivity.chatList.size() - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call is outside the try, so it runs after every event on this path, whether the
            // child was used, skipped or threw.
            this.activity.setFirstLoad("0");
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // A position in chatKeys is used as a position in the message list, so the removal
        // proceeds only while both sizes match. On a mismatch the event is dropped and the row
        // stays.
        if (this.activity.chatKeys.size() == this.activity.chatList.size()) {
            // Position of the removed key; returns if the key is not known
            Iterator iterator = CollectionsKt.withIndex(this.activity.chatKeys).iterator();
            IndexedValue indexedValue;
            // The first matching key wins: with keys [a, b, c] and removed key b, the loop stops
            // at index 1.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                indexedValue = (IndexedValue) iterator.next();
            } while (!Intrinsics.areEqual(dataSnapshot.getKey(), indexedValue.getValue()));
            int index = indexedValue.getIndex();
            // index always comes from a found key here, because a missing key returns before this
            // point.
            if (index > -1) {
                // The removal is made on a copy so that submitList receives a new instance.
                List messages = CollectionsKt.toMutableList(this.activity.chatList);
                // An int argument calls List.remove(int), which removes by position rather than by
                // value, so the key and the message at the same index leave together.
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
