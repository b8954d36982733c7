/*
 * Mirrors a Firebase chat node into the player activity's message list and lock state. Each added
 * child is parsed as a chatPojo. Lock messages addressed to this user or to "all" switch the chat
 * mode and show or hide the chat controls. Other messages are appended to chatList, and their keys
 * to chatIds. These two lists stay index-aligned, so a removed key can find its message. Every
 * list update builds a new list and submits it to the adapter before replacing chatList. The
 * chatAccess flag routes only the first added child through a restricted path and then resets to
 * "0".
 */
package app.player.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.model.chatPojo;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.utils.MyApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

public final class ChatChildEventListener implements ChildEventListener {
    public final AwsExoActivity activity;
    public ChatChildEventListener(AwsExoActivity awsExoActivity) {
        this.activity = awsExoActivity;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }

    @Override
    public final void onChildAdded(DataSnapshot dataSnapshot, String str) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // Any chatAccess other than "1" takes the normal path. Exceptions from parsing or from a
        // null field are printed, and that child is dropped.
        if (!Intrinsics.areEqual(this.activity.chatAccess, "1")) {
            try {
                chatPojo chatpojo = dataSnapshot.getValue(chatPojo.class);
                if (chatpojo != null) {
                    AwsExoActivity awsExoActivity = this.activity;
                    // Only messages addressed to this user or broadcast to "all" can act as lock
                    // commands; messages to anyone else are only appended.
                    if (chatpojo.getId().equals(MyApp.userId) || chatpojo.getId().equals("all")) {
                        if (chatpojo.getType().equals("is_chat_locked")) {
                            Data userInfo = awsExoActivity.userInfo;
                            Intrinsics.checkNotNull(userInfo);
                            // A user-level chat block overrides any lock message: the mode goes to
                            // "2", the controls hide, and the message is not recorded in
                            // lockedChatList.
                            if (userInfo.getChat_block().equals("1")) {
                                awsExoActivity.setChatMode("2");
                                awsExoActivity.hideChatControls();
                            } else if (chatpojo.getMessage().equals("0")) {
                                awsExoActivity.setChatMode("1");
                                AwsExoActivity.showChatLayouts(awsExoActivity);
                                awsExoActivity.lockedChatList.add(chatpojo);
                            } else {
                                awsExoActivity.setChatMode("2");
                                awsExoActivity.hideChatControls();
                                awsExoActivity.lockedChatList.add(chatpojo);
                            }
                        } else {
                            // Appends by copying chatList into a new mutable list. ListAdapter
                            // ignores a submitted list that is the same instance as its current
                            // one, so editing in place would not refresh the view.
                            ArrayList<Object> arrayList = new ArrayList<>();
                            arrayList.add(chatpojo);
                            List list = CollectionsKt.toMutableList(awsExoActivity.chatList);
                            list.addAll(arrayList);
                            ListAdapter messageListAdapter = awsExoActivity.chatAdapter;
                            if (messageListAdapter != null) {
                                messageListAdapter.submitList(list);
                            }
                            // chatList is replaced after submitList and the key is appended to
                            // chatIds, keeping both lists the same length for onChildRemoved.
                            awsExoActivity.chatList = list;
                            awsExoActivity.chatIds.add(dataSnapshot.getKey());
                        }
                    } else if (!chatpojo.getType().equals("is_chat_locked")) {
                        ArrayList<Object> arrayList = new ArrayList<>();
                        arrayList.add(chatpojo);
                        List list = CollectionsKt.toMutableList(awsExoActivity.chatList);
                        list.addAll(arrayList);
                        ListAdapter messageListAdapter = awsExoActivity.chatAdapter;
                        if (messageListAdapter != null) {
                            messageListAdapter.submitList(list);
                        }
                        awsExoActivity.chatList = list;
                        awsExoActivity.chatIds.add(dataSnapshot.getKey());
                    }
                    // Runs for every parsed message, including lock messages that left chatList
                    // unchanged.
                    RecyclerView recyclerView = awsExoActivity.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    // Scrolls to the last message.
                    recyclerView.scrollToPosition(awsExoActivity.chatList.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With chat access "1", messages are only added while the chat list is still empty
            try {
                chatPojo chatpojo = dataSnapshot.getValue(chatPojo.class);
                if (chatpojo != null) {
                    AwsExoActivity awsExoActivity = this.activity;
                    // Messages for other users appear only if nothing has been shown yet. For
                    // example, with one message already in chatList, a new one for another user is
                    // dropped here.
                    if (!chatpojo.getId().equals(MyApp.userId) && !chatpojo.getId().equals("all")) {
                        if (!chatpojo.getType().equals("is_chat_locked") && awsExoActivity.chatList.size() == 0) {
                            ArrayList<Object> arrayList = new ArrayList<>();
                            arrayList.add(chatpojo);
                            List list = CollectionsKt.toMutableList(awsExoActivity.chatList);
                            list.addAll(arrayList);
                            ListAdapter messageListAdapter = awsExoActivity.chatAdapter;
                            if (messageListAdapter != null) {
                                messageListAdapter.submitList(list);
                            }
                            awsExoActivity.chatList = list;
                            awsExoActivity.chatIds.add(dataSnapshot.getKey());
                            RecyclerView recyclerView = awsExoActivity.recyclerView;
                            Intrinsics.checkNotNull(recyclerView);
                            recyclerView.scrollToPosition(awsExoActivity.chatList.size() - 1);
                        }
                    } else if (chatpojo.getType().equals("is_chat_locked")) {
                        Data userInfo = awsExoActivity.userInfo;
                        Intrinsics.checkNotNull(userInfo);
                        if (userInfo.getChat_block().equals("1")) {
                            awsExoActivity.setChatMode("2");
                            awsExoActivity.hideChatControls();
                        } else if (awsExoActivity.lockedChatList.size() == 0) {
                            if (chatpojo.getMessage().equals("0")) {
                                awsExoActivity.setChatMode("1");
                                AwsExoActivity.showChatLayouts(awsExoActivity);
                            } else {
                                awsExoActivity.setChatMode("2");
                                awsExoActivity.hideChatControls();
                            }
                        }
                    } else if (awsExoActivity.chatList.size() == 0) {
                        ArrayList<Object> arrayList = new ArrayList<>();
                        arrayList.add(chatpojo);
                        List list = CollectionsKt.toMutableList(awsExoActivity.chatList);
                        list.addAll(arrayList);
                        ListAdapter messageListAdapter = awsExoActivity.chatAdapter;
                        if (messageListAdapter != null) {
                            messageListAdapter.submitList(list);
                        }
                        awsExoActivity.chatList = list;
                        awsExoActivity.chatIds.add(dataSnapshot.getKey());
                        RecyclerView recyclerView = awsExoActivity.recyclerView;
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.scrollToPosition(awsExoActivity.chatList.size() - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This reset sits outside the try, so even a failed parse ends the restricted path,
            // and every later child goes through the normal branch.
            this.activity.chatAccess = "0";
        }
    }

    @Override
    public final void onChildChanged(DataSnapshot dataSnapshot, String str) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
    }

    @Override
    public final void onChildMoved(DataSnapshot dataSnapshot, String str) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
    }

    @Override
    public final void onChildRemoved(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // Removal runs only while chatIds and chatList have the same length, so an index found in
        // one is valid in the other; otherwise the event is ignored.
        if (this.activity.chatIds.size() == this.activity.chatList.size()) {
            // Find the position of the removed key and drop it from both lists
            Iterator it = CollectionsKt.withIndex(this.activity.chatIds).iterator();
            while (true) {
                Iterator indexingIterator = it;
                if (indexingIterator.hasNext()) {
                    IndexedValue indexedValue = (IndexedValue) indexingIterator.next();
                    if (Intrinsics.areEqual(dataSnapshot.getKey(), indexedValue.getValue())) {
                        // Only the first matching key is removed. If no key matches, the loop
                        // exits through the else and nothing changes.
                        int i = indexedValue.getIndex();
                        if (i > -1) {
                            // chatIds is edited in place, but chatList is copied for the same
                            // reason as in onChildAdded: the adapter needs a new list instance to
                            // diff.
                            List list = CollectionsKt.toMutableList(this.activity.chatList);
                            this.activity.chatIds.remove(i);
                            list.remove(i);
                            ListAdapter messageListAdapter = this.activity.chatAdapter;
                            if (messageListAdapter != null) {
                                messageListAdapter.submitList(list);
                            }
                            this.activity.chatList = list;
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
