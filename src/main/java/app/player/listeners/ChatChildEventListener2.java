package app.player.listeners;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.model.chatPojo;
import com.myapp.android.player.YoutubeVodEmdedActivity;
import h.o.IndexedValue;
import h.o.g_2;
import h.s.b.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Keeps the activity's chat list, its parallel list of Firebase keys, and the chat lock state in
 * step with child events.
 */
public final class ChatChildEventListener2 implements ChildEventListener {
    public final  YoutubeVodEmdedActivity activity;

    public ChatChildEventListener2(YoutubeVodEmdedActivity activity) {

        this.activity=activity;
    }

    @Override
    public void c(DataSnapshot dataSnapshot, String str) {
        // Unless loadFlag is "1", every added child is handled. In the "1" path, lock events only
        // apply while lockMessages is empty, messages are only added while mDataSet is empty, and
        // loadFlag is then reset to "0".
        if (!Intrinsics.areEqual((Object) this.activity.loadFlag, (Object) "1")) {
            try {
                chatPojo chatMessage = CustomClassMapper.convertToCustomClass(dataSnapshot.a_4.a.getValue(), chatPojo.class);
                if (chatMessage != null) {
                    if (chatMessage.getType().equals("is_chat_locked")) {
                        // A user whose chat_block is "1" always sees the chat as locked, whatever
                        // the lock message says.
                        if (this.activity.getUserInfo().getChat_block().equals("1")) {
                            this.activity.setChatLockState("2");
                            this.activity.showChatLocked();
                        }
                        else if (chatMessage.getMessage().equals("0")) {
                            this.activity.setChatLockState("1");
                            YoutubeVodEmdedActivity.showChatUnlocked(this.activity);
                            this.activity.lockMessages.add(chatMessage);
                        }
                        else {
                            this.activity.setChatLockState("2");
                            this.activity.showChatLocked();
                            this.activity.lockMessages.add(chatMessage);
                        }
                    }
                    else {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(chatMessage);
                        // Builds a new list rather than changing mDataSet, so submitList receives
                        // a different instance and can diff it.
                        List messageList = g_2.H(this.activity.mDataSet);
                        ((ArrayList) messageList).addAll(arrayList);
                        if (this.activity.messageAdapter != null) {
                            this.activity.messageAdapter.submitList(messageList);
                        }
                        this.activity.updateDataSet(messageList);
                        String key = dataSnapshot.b();
                        // Each message key is appended in the same order as mDataSet.
                        // onChildRemoved depends on the two lists lining up index for index.
                        if (key != null) {
                            this.activity.forRemoveFirebaseKey.add(key);
                        }
                        // Messages whose platform is "1" get their snapshot key stored as
                        // firebase_id and are pushed under a new child of chatRef.
                        if (chatMessage.getPlatform().equals("1")) {
                            chatMessage.setFirebase_id(dataSnapshot.b());
                            DatabaseReference chatRef = this.activity.chatRef;
                            chatRef.l().m(chatMessage);
                        }
                    }
                    // Scrolls to the new list size, which runs even after a lock event.
                    this.activity.binding.recyclerView.r0(this.activity.mDataSet.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                chatPojo chatMessage = CustomClassMapper.convertToCustomClass(dataSnapshot.a_4.a.getValue(), chatPojo.class);
                if (chatMessage != null) {
                    if (chatMessage.getType().equals("is_chat_locked")) {
                        if (this.activity.getUserInfo().getChat_block().equals("1")) {
                            this.activity.setChatLockState("2");
                            this.activity.showChatLocked();
                        }
                        else if (this.activity.lockMessages.size() == 0) {
                            if (chatMessage.getMessage().equals("0")) {
                                this.activity.setChatLockState("1");
                                YoutubeVodEmdedActivity.showChatUnlocked(this.activity);
                            }
                            else {
                                this.activity.setChatLockState("2");
                                this.activity.showChatLocked();
                            }
                        }
                    }
                    else if (this.activity.mDataSet.size() == 0) {
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.add(chatMessage);
                        List messageList2 = g_2.H(this.activity.mDataSet);
                        ((ArrayList) messageList2).addAll(arrayList2);
                        if (this.activity.messageAdapter != null) {
                            this.activity.messageAdapter.submitList(messageList2);
                        }
                        this.activity.updateDataSet(messageList2);
                        String key2 = dataSnapshot.b();
                        if (key2 != null) {
                            this.activity.forRemoveFirebaseKey.add(key2);
                        }
                        if (chatMessage.getPlatform().equals("1")) {
                            chatMessage.setFirebase_id(dataSnapshot.b());
                            DatabaseReference chatRef2 = this.activity.chatRef;
                            chatRef2.l().m(chatMessage);
                        }
                        this.activity.binding.recyclerView.r0(this.activity.mDataSet.size());
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // This runs even if parsing threw an exception, so only the first added child takes
            // the "1" path.
            this.activity.setLoadFlag("0");
        }
    }

    @Override
    public void b(DataSnapshot dataSnapshot, String str) {
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // Removal only happens while the key list and message list have the same length. Otherwise
        // the indexes could point to different messages, so the event is ignored.
        if (activity.forRemoveFirebaseKey.size() == activity.mDataSet.size()) {
            // Find the first stored key matching the removed child.
            IndexedValue match = null;
            Iterator iterator = g_2.J(activity.forRemoveFirebaseKey).iterator();
            while (iterator.hasNext()) {
                IndexedValue entry = (IndexedValue) iterator.next();
                if (Intrinsics.areEqual(dataSnapshot.b(), entry.value)) {
                    match = entry;
                    break;
                }
            }
            // A removed key that is not in the list throws here, outside any try block.
            if (match == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            int index = match.index;
            if (index > -1) {
                List incomingMessages = g_2.H(activity.mDataSet);
                // The same index is removed from both lists so they stay aligned.
                activity.forRemoveFirebaseKey.remove(index);
                incomingMessages.remove(index);
                if (activity.messageAdapter != null) {
                    activity.messageAdapter.submitList(incomingMessages);
                }
                activity.updateDataSet(incomingMessages);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void d(DataSnapshot dataSnapshot, String str) {
    }
}
