/*
 * Keeps an activity's chat list in step with a Firebase chat node: each added child is parsed into
 * a chatPojo, and each removed child is dropped by its key. Children of type "is_chat_locked" are
 * not listed; they switch the chat mode and show or hide the chat controls. Regular messages go
 * into chatList, with their snapshot key at the same index in chatIds, and the adapter gets a new
 * list. While the activity's chatAccess is "1", only the first event is handled, and only into
 * empty lists; chatAccess is then set to "0". Removal looks up the key's index in chatIds and
 * removes that index from both lists.
 */
package app.player.listeners;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.model.chatPojo;
import com.myapp.android.player.AwsExoActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

public final class ChatChildListener implements ChildEventListener {

    public final AwsExoActivity activity;

    public ChatChildListener(AwsExoActivity awsExoActivity) {
        this.activity = awsExoActivity;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // Any chatAccess other than "1" takes the normal path, where every added child is handled.
        if (!Intrinsics.areEqual(activity.chatAccess, "1")) {
            try {

                chatPojo data = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (data != null) {

                    AwsExoActivity awsExoActivity = activity;
                    // A user whose chat_block is "1" always gets mode "2" and hidden controls,
                    // whatever the lock message says.
                    if (data.getType().equals("is_chat_locked")) {
                        if (awsExoActivity.userInfo.getChat_block().equals("1")) {
                            awsExoActivity.setChatMode("2");
                            awsExoActivity.hideChatControls();

                        } else {
                            // A lock message of "0" sets mode "1" and shows the chat layouts; any
                            // other value sets mode "2". Both cases record the message in
                            // lockedChatList, which the chatAccess "1" path checks.
                            if (data.getMessage().equals("0")) {
                                awsExoActivity.setChatMode("1");
                                AwsExoActivity.showChatLayouts(awsExoActivity);
                                awsExoActivity.lockedChatList.add(data);
                            } else {
                                awsExoActivity.setChatMode("2");
                                awsExoActivity.hideChatControls();
                                awsExoActivity.lockedChatList.add(data);
                            }
                        }
                    } else {
                        List<chatPojo> list = new ArrayList<chatPojo>();
                        list.add(data);
                        // The adapter gets a new copy of chatList with the message appended, not
                        // the list instance it already holds.
                        List<chatPojo> tempList = CollectionsKt.toMutableList(awsExoActivity.chatList);
                        tempList.addAll(list);
                        if (awsExoActivity.chatAdapter != null)
                        awsExoActivity.chatAdapter.submitList(tempList);
                        awsExoActivity.chatList = tempList;
                        // The key is added at the same index as the message in chatList, and
                        // onChildRemoved relies on that match.
                        awsExoActivity.chatIds.add(dataSnapshot.getKey());
                        // A message with platform "1" is pushed again to groupChatRef under a new
                        // key, with firebase_id set to this snapshot's key.
                        if (data.getPlatform().equals("1")) {
                            data.setFirebase_id(dataSnapshot.getKey());
                            awsExoActivity.groupChatRef.push().setValue(data);
                        }
                    }

                    awsExoActivity.recyclerView.scrollToPosition(awsExoActivity.chatList.size() - 1);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {

                chatPojo data = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), chatPojo.class);
                if (data != null) {
                    AwsExoActivity awsExoActivity = activity;

                    if (data.getType().equals("is_chat_locked")) {
                        if (awsExoActivity.userInfo.getChat_block().equals("1")) {
                            awsExoActivity.setChatMode("2");
                            awsExoActivity.hideChatControls();
                        } else {

                            // In this mode a lock message changes the chat mode only if no lock
                            // message has been recorded yet.
                            if (awsExoActivity.lockedChatList.size() == 0) {
                                if (data.getMessage().equals("0")) {
                                    awsExoActivity.setChatMode("1");
                                    AwsExoActivity.showChatLayouts(awsExoActivity);
                                } else {
                                    awsExoActivity.setChatMode("2");
                                    awsExoActivity.hideChatControls();
                                }

                            }
                        }
                    } else {
                        // A regular message is added here only when chatList is still empty;
                        // otherwise it is ignored.
                        if (awsExoActivity.chatList.size() == 0) {
                            List<chatPojo> list = new ArrayList<chatPojo>();
                            list.add(data);
                            List<chatPojo> tempList = CollectionsKt.toMutableList(awsExoActivity.chatList);
                            tempList.addAll(list);
                            if (awsExoActivity.chatAdapter != null)
                            awsExoActivity.chatAdapter.submitList(tempList);
                            awsExoActivity.chatList = tempList;
                            awsExoActivity.chatIds.add(dataSnapshot.getKey());
                            if (data.getPlatform().equals("1")) {
                                data.setFirebase_id(dataSnapshot.getKey());
                                awsExoActivity.groupChatRef.push().setValue(data);
                            }
                            awsExoActivity.recyclerView.scrollToPosition(awsExoActivity.chatList.size() - 1);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset after every event handled in this mode, so the next event always takes the
            // normal path.
            activity.chatAccess = "0";
        }


    }

    /**
     * Changed and moved children are ignored.
     */
    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
    }

    @Override
    public void onChildRemoved(DataSnapshot data) {
        Intrinsics.checkNotNullParameter(data, "dataSnapshot");
        // Runs only while both lists are the same size, so an index found in chatIds is also valid
        // in chatList. Example: if chatIds is [a, b, c] and key b is removed, entry 1 is taken out
        // of both chatIds and chatList.
        if (activity.chatIds.size() == activity.chatList.size()) {
            for (Object item : CollectionsKt.withIndex(activity.chatIds)) {
                IndexedValue obj = (IndexedValue) item;
                if (Intrinsics.areEqual(data.getKey(), obj.getValue())) {
                    if (obj.getIndex() > -1) {
                        List<chatPojo> temp = CollectionsKt.toMutableList(activity.chatList);
                        activity.chatIds.remove(obj.getIndex());
                        temp.remove(obj.getIndex());
                        if (activity.chatAdapter != null)
                            activity.chatAdapter.submitList(temp);
                        activity.chatList = temp;
                    }
                    // Returning right after the removal ends the loop, so chatIds is not iterated
                    // again after it has changed.
                    return;
                }
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }
}
