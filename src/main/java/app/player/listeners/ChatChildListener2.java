package app.player.listeners;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.model.chatPojo;
import com.myapp.android.player.YoutubeEmdedActivity;

import app.databinding.CourseDetailBinding;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class ChatChildListener2 implements ChildEventListener {
    public final YoutubeEmdedActivity activity;

    public ChatChildListener2(YoutubeEmdedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        // Any chat access other than "1" takes this branch, which applies every lock event and
        // appends every message.
        if (!Intrinsics.areEqual(activity.chatAccess, "1")) {
            try {
                chatPojo msgg = (chatPojo) CustomClassMapper.convertToCustomClass(dataSnapshot.a_4.a.getValue(), chatPojo.class);
                if (msgg != null) {
                    // Lock messages change access instead of appearing in the list; a chat_block
                    // of "1" overrides the message value.
                    if (msgg.getType().equals("is_chat_locked")) {
                        if (activity.getChatConfig().getChat_block().equals("1")) {
                            activity.setChatAccess("2");
                            activity.hideChatControls();
                        } else if (msgg.getMessage().equals("0")) {
                            activity.setChatAccess("1");
                            YoutubeEmdedActivity.showChatLayout(activity);
                            activity.lockedMessages.add(msgg);
                        } else {
                            activity.setChatAccess("2");
                            activity.hideChatControls();
                            activity.lockedMessages.add(msgg);
                        }
                    } else {
                        // A new list is built and submitted rather than mutating chatMessages, so
                        // the adapter sees a changed list.
                        List<chatPojo> messages = new ArrayList<>();
                        messages.add(msgg);
                        List<chatPojo> messagelist = CollectionsKt.toMutableList(activity.chatMessages);
                        messagelist.addAll(messages);
                        e.a0.a.w messageAdapter = activity.messageAdapter;
                        if (messageAdapter != null) {
                            messageAdapter.submitList(messagelist);
                        }
                        activity.setChatList(messagelist);
                        // Keys are appended in step with messages so that a key's index matches
                        // its message's position for removal.
                        String it1 = dataSnapshot.b();
                        if (it1 != null) {
                            List<String> list = activity.messageKeys;
                            list.add(it1);
                        }
                        // Messages from platform "1" are written back with their own key stored as
                        // firebase_id.
                        if (msgg.getPlatform().equals("1")) {
                            msgg.setFirebase_id(dataSnapshot.b());
                            DatabaseReference databaseReference = activity.chatReference;
                            databaseReference.l().m(msgg);
                        }
                    }
                    CourseDetailBinding courseDetailBinding = activity.binding;
                    // Scrolls to the index equal to the message count, one past the last item.
                    courseDetailBinding.commentList.r0(activity.chatMessages.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                chatPojo msgg = (chatPojo) CustomClassMapper.convertToCustomClass(dataSnapshot.a_4.a.getValue(), chatPojo.class);
                if (msgg != null) {
                    if (msgg.getType().equals("is_chat_locked")) {
                        if (activity.getChatConfig().getChat_block().equals("1")) {
                            activity.setChatAccess("2");
                            activity.hideChatControls();
                        } else if (activity.lockedMessages.size() != 0) {
                        } else if (msgg.getMessage().equals("0")) {
                            activity.setChatAccess("1");
                            YoutubeEmdedActivity.showChatLayout(activity);
                        } else {
                            activity.setChatAccess("2");
                            activity.hideChatControls();
                        }
                    } else if (activity.chatMessages.size() == 0) {
                        List<chatPojo> messages = new ArrayList<>();
                        messages.add(msgg);
                        List<chatPojo> messagelist = CollectionsKt.toMutableList(activity.chatMessages);
                        messagelist.addAll(messages);
                        e.a0.a.w messageAdapter = activity.messageAdapter;
                        if (messageAdapter != null) {
                            messageAdapter.submitList(messagelist);
                        }
                        activity.setChatList(messagelist);
                        String it1 = dataSnapshot.b();
                        if (it1 != null) {
                            List<String> list = activity.messageKeys;
                            list.add(it1);
                        }
                        if (msgg.getPlatform().equals("1")) {
                            msgg.setFirebase_id(dataSnapshot.b());
                            DatabaseReference databaseReference = activity.chatReference;
                            databaseReference.l().m(msgg);
                        }
                        CourseDetailBinding courseDetailBinding = activity.binding;
                        courseDetailBinding.commentList.r0(activity.chatMessages.size());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Chat state is reset to "0" after every child event handled in this branch.
            activity.setChatState("0");
        }
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // Removal runs only while keys and messages are the same length, so indexes line up;
        // otherwise the event is ignored.
        if (activity.messageKeys.size() == activity.chatMessages.size()) {
            Iterator<IndexedValue<String>> it = CollectionsKt.withIndex(activity.messageKeys).iterator();
            while (true) {
                if (!it.hasNext()) {
                    // A removed key that is not in messageKeys throws here, which the listener
                    // does not catch.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                IndexedValue<String> indexedKey = it.next();
                if (Intrinsics.areEqual(dataSnapshot.b(), indexedKey.getValue())) {
                    int chatPosition = indexedKey.getIndex();
                    if (chatPosition > -1) {
                        List<chatPojo> messagelist = CollectionsKt.toMutableList(activity.chatMessages);
                        activity.messageKeys.remove(chatPosition);
                        messagelist.remove(chatPosition);
                        e.a0.a.w messageAdapter = activity.messageAdapter;
                        if (messageAdapter != null) {
                            messageAdapter.submitList(messagelist);
                        }
                        activity.setChatList(messagelist);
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

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
