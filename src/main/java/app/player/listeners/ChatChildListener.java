package app.player.listeners;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.model.chatPojo;
import com.myapp.android.player.AwsExoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives chat child events and merges them into the activity's chat state. When chatAccess is
 * "1" only the first lock state and first message are applied, then chatAccess is reset to "0".
 */
public final class ChatChildListener implements ChildEventListener {

    public final AwsExoActivity activity;

    public ChatChildListener(AwsExoActivity awsExoActivity) {
        this.activity = awsExoActivity;
    }

    @Override
    public void c(DataSnapshot dataSnapshot, String s) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // Normal path: every added child is applied; lock messages are also kept in
        // lockedChatList.
        if (!Intrinsics.areEqual(activity.chatAccess, "1")) {
            try {

                chatPojo data = CustomClassMapper.b(dataSnapshot.a_4.a.getValue(), chatPojo.class);
                if (data != null) {

                    AwsExoActivity awsExoActivity = activity;
                    // A lock record never enters chatList; a user with chat_block "1" stays locked
                    // whatever the message says.
                    if (data.getType().equals("is_chat_locked")) {
                        if (awsExoActivity.userInfo.getChat_block().equals("1")) {
                            awsExoActivity.setChatMode("2");
                            awsExoActivity.hideChatControls();

                        } else {
                            // Message "0" unlocks chat; any other value locks it.
                            if (data.getMessage().equals("0")) {
                                awsExoActivity.setChatMode("1");
                                AwsExoActivity.unlockChat(awsExoActivity);
                                awsExoActivity.lockedChatList.add(data);
                            } else {
                                awsExoActivity.setChatMode("2");
                                awsExoActivity.hideChatControls();
                                awsExoActivity.lockedChatList.add(data);
                            }
                        }
                    } else {
                        // A fresh copy is submitted so the list adapter sees a new list rather
                        // than a mutated one.
                        List<chatPojo> list = new ArrayList<chatPojo>();
                        list.add(data);
                        List<chatPojo> tempList = CollectionsKt.toMutableList(awsExoActivity.chatList);
                        tempList.addAll(list);
                        if (awsExoActivity.bookmarkAdapter != null)
                        awsExoActivity.bookmarkAdapter.submitList(tempList);
                        awsExoActivity.setChatList(tempList);
                        // chatIds is kept index-aligned with chatList so removals can find the
                        // matching message by key.
                        awsExoActivity.chatIds.add(dataSnapshot.b());
                        // Messages with platform "1" get their snapshot key written back and are
                        // pushed to groupChatRef.
                        if (data.getPlatform().equals("1")) {
                            data.setFirebase_id(dataSnapshot.b());
                            awsExoActivity.groupChatRef.l().m(data);
                        }
                    }

                    // Scrolls to the end of the list after each event.
                    awsExoActivity.recyclerView.r0(awsExoActivity.chatList.size());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {

                chatPojo data = CustomClassMapper.b(dataSnapshot.a_4.a.getValue(), chatPojo.class);
                if (data != null) {
                    AwsExoActivity awsExoActivity = activity;

                    if (data.getType().equals("is_chat_locked")) {
                        if (awsExoActivity.userInfo.getChat_block().equals("1")) {
                            awsExoActivity.setChatMode("2");
                            awsExoActivity.hideChatControls();
                        } else {

                            // Lock state is applied only if no lock record has been stored yet.
                            if (awsExoActivity.lockedChatList.size() == 0) {
                                if (data.getMessage().equals("0")) {
                                    awsExoActivity.setChatMode("1");
                                    AwsExoActivity.unlockChat(awsExoActivity);
                                } else {
                                    awsExoActivity.setChatMode("2");
                                    awsExoActivity.hideChatControls();
                                }

                            }
                        }
                    } else {
                        // Only the first message is applied on this path, when chatList is still
                        // empty.
                        if (awsExoActivity.chatList.size() == 0) {
                            List<chatPojo> list = new ArrayList<chatPojo>();
                            list.add(data);
                            List<chatPojo> tempList = CollectionsKt.toMutableList(awsExoActivity.chatList);
                            tempList.addAll(list);
                            if (awsExoActivity.bookmarkAdapter != null)
                            awsExoActivity.bookmarkAdapter.submitList(tempList);
                            awsExoActivity.setChatList(tempList);
                            awsExoActivity.chatIds.add(dataSnapshot.b());
                            if (data.getPlatform().equals("1")) {
                                data.setFirebase_id(dataSnapshot.b());
                                awsExoActivity.groupChatRef.l().m(data);
                            }
                            awsExoActivity.recyclerView.r0(awsExoActivity.chatList.size());
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Switches later events to the normal path, so the single-shot handling runs for one
            // event only.
            activity.setChatAccess("0");
        }


    }

    @Override
    public void b(DataSnapshot dataSnapshot, String s) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
    }

    @Override
    public void d(DataSnapshot dataSnapshot, String s) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
    }

    @Override
    public void e(DataSnapshot data) {
        Intrinsics.checkNotNullParameter(data, "dataSnapshot");
        // Removal is skipped when chatIds and chatList are out of step, since their indexes would
        // not match.
        if (activity.chatIds.size() == activity.chatList.size()) {
            for (Object item : CollectionsKt.withIndex(activity.chatIds)) {
                IndexedValue obj = (IndexedValue) item;
                if (Intrinsics.areEqual(data.b(), obj.getValue())) {
                    if (obj.getIndex() > -1) {
                        List<chatPojo> temp = CollectionsKt.toMutableList(activity.chatList);
                        // Both lists drop the same index to keep them aligned.
                        activity.chatIds.remove(obj.getIndex());
                        temp.remove(obj.getIndex());
                        if (activity.bookmarkAdapter != null)
                            activity.bookmarkAdapter.submitList(temp);
                        activity.setChatList(temp);
                    }
                    return;
                }
            }
            // Reached when the removed key is not in chatIds.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
    }

    @Override
    public void a(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }
}
