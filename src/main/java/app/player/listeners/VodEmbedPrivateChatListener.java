/*
 * Applies changes in a Firebase chat list to the embedded VOD activity's chat state. Each added
 * child is mapped to a chatPojo and treated as either a lock event or a message. A lock event sets
 * the chat lock state and shows the locked or unlocked view. A message is appended to a copy of
 * chatList, which goes to the adapter and the activity, and its key is appended to messageKeys.
 * Removed children are found by key in messageKeys and dropped from both lists at the same index,
 * and all state lives on the activity.
 */
package app.player.listeners;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.model.chatPojo;
import com.myapp.android.player.YoutubeVodEmdedActivity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VodEmbedPrivateChatListener implements ChildEventListener {
    public final  YoutubeVodEmdedActivity activity;

    public VodEmbedPrivateChatListener(YoutubeVodEmdedActivity activity) {

        this.activity=activity;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String str) {
        // Unless initialLoad is "1", every added child is handled. In the "1" path, lock events
        // only apply while lockEvents is empty, messages are only added while chatList is empty,
        // and initialLoad is then reset to "0".
        if (!Intrinsics.areEqual(this.activity.initialLoad, "1")) {
            try {
                // A null type, or a null message or platform where one is compared, throws inside
                // the try, so such a child is dropped with a printed trace.
                chatPojo chatMessage = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (chatMessage != null) {
                    if (chatMessage.getType().equals("is_chat_locked")) {
                        // A user whose chat_block is "1" always sees the chat locked, whatever the
                        // event says, and such events are not added to lockEvents.
                        if (this.activity.getUserInfo().getChat_block().equals("1")) {
                            this.activity.setChatLockState("2");
                            this.activity.applyChatLockedState();
                        }
                        else if (chatMessage.getMessage().equals("0")) {
                            this.activity.setChatLockState("1");
                            YoutubeVodEmdedActivity.applyChatUnlockedState(this.activity);
                            this.activity.lockEvents.add(chatMessage);
                        }
                        else {
                            this.activity.setChatLockState("2");
                            this.activity.applyChatLockedState();
                            this.activity.lockEvents.add(chatMessage);
                        }
                    }
                    else {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(chatMessage);
                        // Builds a new list rather than changing chatList, so submitList receives
                        // a different instance and can diff it.
                        List messageList = CollectionsKt.toMutableList(this.activity.chatList);
                        ((ArrayList) messageList).addAll(arrayList);
                        if (this.activity.chatAdapter != null) {
                            this.activity.chatAdapter.submitList(messageList);
                        }
                        this.activity.updateChatList(messageList);
                        String key = dataSnapshot.getKey();
                        // Each message key is appended in the same order as chatList.
                        // onChildRemoved depends on the two lists lining up index for index.
                        if (key != null) {
                            this.activity.messageKeys.add(key);
                        }
                        // A message with platform "1" is copied into chatRef under a new push key,
                        // with its source key stored as firebase_id.
                        if (chatMessage.getPlatform().equals("1")) {
                            chatMessage.setFirebase_id(dataSnapshot.getKey());
                            DatabaseReference chatRef = this.activity.chatRef;
                            chatRef.push().setValue(chatMessage);
                        }
                    }
                    // Runs after lock events as well as messages, scrolling to the last row of
                    // chatList.
                    this.activity.binding.recyclerView.scrollToPosition(this.activity.chatList.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                chatPojo chatMessage = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (chatMessage != null) {
                    if (chatMessage.getType().equals("is_chat_locked")) {
                        if (this.activity.getUserInfo().getChat_block().equals("1")) {
                            this.activity.setChatLockState("2");
                            this.activity.applyChatLockedState();
                        }
                        else if (this.activity.lockEvents.size() == 0) {
                            if (chatMessage.getMessage().equals("0")) {
                                this.activity.setChatLockState("1");
                                YoutubeVodEmdedActivity.applyChatUnlockedState(this.activity);
                            }
                            else {
                                this.activity.setChatLockState("2");
                                this.activity.applyChatLockedState();
                            }
                        }
                    }
                    else if (this.activity.chatList.size() == 0) {
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.add(chatMessage);
                        List messageList2 = CollectionsKt.toMutableList(this.activity.chatList);
                        ((ArrayList) messageList2).addAll(arrayList2);
                        if (this.activity.chatAdapter != null) {
                            this.activity.chatAdapter.submitList(messageList2);
                        }
                        this.activity.updateChatList(messageList2);
                        String key2 = dataSnapshot.getKey();
                        if (key2 != null) {
                            this.activity.messageKeys.add(key2);
                        }
                        if (chatMessage.getPlatform().equals("1")) {
                            chatMessage.setFirebase_id(dataSnapshot.getKey());
                            DatabaseReference chatRef2 = this.activity.chatRef;
                            chatRef2.push().setValue(chatMessage);
                        }
                        this.activity.binding.recyclerView.scrollToPosition(this.activity.chatList.size() - 1);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Runs after every child in this path, including one that failed to map or was
            // skipped.
            this.activity.setLoadingState("0");
        }
    }

    /**
     * Edits to existing children are ignored, so a changed message keeps the form it was first
     * shown in.
     */
    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String str) {
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // If the key and message lists have drifted to different sizes, removals are ignored,
        // because an index from one would not fit the other.
        if (activity.messageKeys.size() == activity.chatList.size()) {
            // Find the first stored key matching the removed child.
            IndexedValue match = null;
            Iterator iterator = CollectionsKt.withIndex(activity.messageKeys).iterator();
            while (iterator.hasNext()) {
                IndexedValue entry = (IndexedValue) iterator.next();
                if (Intrinsics.areEqual(dataSnapshot.getKey(), entry.getValue())) {
                    match = entry;
                    break;
                }
            }
            // A removed key that is not in the list is ignored.
            if (match == null) {
                return;
            }
            // Example: with keys [a, b, c] and child b removed, the match has index 1, so the
            // second key and the second message are removed.
            int index = match.getIndex();
            // withIndex only yields indices from zero up, so any match passes this check.
            if (index > -1) {
                List incomingMessages = CollectionsKt.toMutableList(activity.chatList);
                // messageKeys is changed in place, while chatList is replaced with the trimmed
                // copy through updateChatList.
                activity.messageKeys.remove(index);
                incomingMessages.remove(index);
                if (activity.chatAdapter != null) {
                    activity.chatAdapter.submitList(incomingMessages);
                }
                activity.updateChatList(incomingMessages);
            }
        }
    }

    /**
     * A cancelled listener leaves the chat lists and lock state as they are.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    /**
     * Moved children are ignored, so list order stays the order in which children were added.
     */
    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String str) {
    }
}
