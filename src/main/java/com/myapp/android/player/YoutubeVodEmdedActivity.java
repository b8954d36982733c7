/*
 * Plays a recorded class in the embedded YouTube player beside its Firebase chat. The flow matches
 * the live screen. onCreate parses the class, loads the video, wires the info and action areas,
 * and settles the user's id and name. It then reads the chat thread once, filling chatList and
 * lockEvents, shows or hides commentLayout from the last lock event, and only then attaches a
 * date-ordered child listener. send pushes a message stamped with the chat's clock. onDestroy
 * removes the listener and records the leaving time on the presence node.
 */
package com.myapp.android.player;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.model.Video;
import com.myapp.android.model.chatPojo;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.config.AppState;
import app.databinding.MediaDetailBinding;
import app.player.listeners.ChatAdapter;
import app.player.listeners.VodEmbedPrivateChatListener;
import app.player.listeners.VodEmbedGroupChatListener;
import app.player.listeners.FirebaseQueryCoroutine;
import app.player.listeners.VodEmbedPresenceListener;
import app.player.listeners.YoutubeShowControlsListener;
import app.player.listeners.ZoomInClickListener;
import app.util.AppUtils;
import app.util.PreferencesHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The recorded YouTube class with its chat, opened by AppUtils.openInAppPlayer for a class that is
 * not live (extras videoJson, the class, and apiresponse, its meta source whose data.link is the
 * YouTube id): the embedded player with a button 10 s back and one 10 s on, and the chat of the
 * class's chat_node as AwsExoActivity keeps it (the group's 1TOM, or the learner's own 1TO1
 * thread), with the teacher's lock and the viewer's presence.
 */
public class YoutubeVodEmdedActivity extends AppCompatActivity {
    /** How the player is shown. */
    public static int playerMode;

    public MediaDetailBinding binding;
    public ListAdapter chatAdapter;
    public DatabaseReference chatRef;
    public DatabaseReference presenceRef;
    /**
     * Ordinary messages in load order, with messageKeys holding their database keys at matching
     * indices; lock events are kept apart in lockEvents.
     */
    public List<chatPojo> chatList = new ArrayList<>();
    public List<String> messageKeys = new ArrayList<>();
    /**
     * Lock events from the first read; the last one sets chatLockState.
     */
    public List<chatPojo> lockEvents = new ArrayList<>();
    /** "1" until the first chat child has arrived. */
    public String initialLoad = "";
    /** "1" the chat is open, "2" locked. */
    public String chatLockState = "0";
    public boolean interactEnabled;
    public String userName = "";
    /** Where the learner's messages go: the group node, or the learner's own thread. */
    private DatabaseReference threadRef;
    private Query chatQuery;
    private ChildEventListener childListener;
    private String courseId;
    /** The chat's clock: the server's time (else the device's) when the class opened, and the uptime then. */
    private long openedAt, openedClock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MediaDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Video video = new Gson().fromJson(getIntent().getStringExtra("videoJson"), Video.class);
        binding.titleText.setText(video.getTitle());
        // Copied into every chatPojo that send writes.
        courseId = video.getPayloadData().getCourse_id();
        // A missing or malformed apiresponse, or one without data.link, only shows a toast; the
        // chat below is still set up.
        try {
            binding.videoPlayer.load(new JSONObject(getIntent().getStringExtra("apiresponse")).getJSONObject("data").getString("link"));
        } catch (Exception e) {
            Toast.makeText(this, "url not found", Toast.LENGTH_SHORT).show();
        }
        // The info area and the action area each get their own click listener, constructed with
        // this activity.
        binding.infoLayout.setOnClickListener(new YoutubeShowControlsListener(this));
        binding.actionLayout.setOnClickListener(new ZoomInClickListener(this));
        // An empty or "0" global user id is filled from the stored user before the Firebase paths
        // below are built from it.
        if (MyApp.userId.equals("") || MyApp.userId.equals("0")) MyApp.userId = getUserInfo().getId();
        // Prefers a non-empty global name, else the stored user's name.
        userName = MyApp.username != null && !MyApp.username.isEmpty() ? MyApp.username : getUserInfo().getName();
        // A blocked user is locked ("2") from the start; the lock-event step in onDataChange is
        // skipped for such users, so it stays locked.
        if ("1".equals(getUserInfo().getChat_block())) {
            setChatLockState("2");
            applyChatLockedState();
        }
        // With no server time known (zero), the device clock stands in for the opening time.
        openedAt = MyApp.timestamp == 0 ? System.currentTimeMillis() : MyApp.timestamp;
        // Uptime at opening; send adds the uptime passed since, which device clock changes do not
        // affect.
        openedClock = SystemClock.elapsedRealtime();
        chatAdapter = new ChatAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(chatAdapter);
        binding.footerText.setOnClickListener(v -> send());

        String node = "chat_master/" + video.getChat_node();
        presenceRef = FirebaseDatabase.getInstance("https://chat-db.firebaseio.example/").getReference().child(node + "/User/" + MyApp.userId);
        presenceRef.addListenerForSingleValueEvent(new VodEmbedPresenceListener(this));
        DatabaseReference chat = FirebaseDatabase.getInstance("https://chat-db.example/").getReference().child(node);
        chatRef = chat.child("1TOM");
        boolean group = "1".equals(AppState.groupChat);
        // Group mode shares 1TOM for reading and writing; otherwise the learner's own
        // 1TO1/<userId> thread is used, and chatRef keeps pointing at 1TOM.
        threadRef = group ? chatRef : chat.child("1TO1/" + MyApp.userId);
        // the chat so far, then its new messages from the last one on
        threadRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Stays at the opening time when the thread has no ordinary message.
                long from = MyApp.timestamp;
                for (DataSnapshot child : snapshot.getChildren()) {
                    chatPojo message = child.getValue(chatPojo.class);
                    if (message == null) continue;
                    if (!"is_chat_locked".equals(message.getType())) {
                        chatList.add(message);
                        messageKeys.add(child.getKey());
                        // Children arrive in key order, so from ends as the date of the last
                        // ordinary message read.
                        from = message.getDate();
                    } else if (!group || MyApp.userId.equals(message.getId())) {
                        lockEvents.add(message);
                    }
                }
                // A new list instance is needed, since ListAdapter skips a submitted list it
                // already holds.
                chatAdapter.submitList(new ArrayList<>(chatList));
                binding.recyclerView.scrollToPosition(chatList.size() - 1);
                if (!"1".equals(getUserInfo().getChat_block()) && !lockEvents.isEmpty()) {
                    // The last lock event decides: message "0" means open ("1") and shows
                    // commentLayout, and anything else means locked ("2"). For example, "0" then
                    // "1" leaves it locked.
                    boolean open = "0".equals(lockEvents.get(lockEvents.size() - 1).getMessage());
                    setChatLockState(open ? "1" : "2");
                    if (open) applyChatUnlockedState(YoutubeVodEmdedActivity.this);
                    else applyChatLockedState();
                }
                setLoadingState("1");
                // startAt includes its bound, so the last loaded message, whose date is from,
                // arrives again as a child event; the listener type depends on group mode.
                chatQuery = threadRef.orderByChild("date").startAt(from);
                childListener = chatQuery.addChildEventListener(group ? new VodEmbedGroupChatListener(YoutubeVodEmdedActivity.this)
                        : new VodEmbedPrivateChatListener(YoutubeVodEmdedActivity.this));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    private void send() {
        String text = binding.commentInput.getText().toString();
        if (text.trim().isEmpty()) {
            AppUtils.showSnackbar(binding.footerText, "Please enter your query first.");
            return;
        }
        // the viewer's first message marks the viewer as taking part
        if (!interactEnabled) {
            // Launched on the IO dispatcher on every send while interactEnabled is false.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new FirebaseQueryCoroutine(this, null));
        }
        // For example, opened at server time 2,000,000 with uptime 10,000, a send at uptime 40,000
        // is dated 2,030,000.
        long date = openedAt + SystemClock.elapsedRealtime() - openedClock;
        // push stores the message under a new time-ordered key; the input is cleared without
        // waiting for the write.
        threadRef.push().setValue(new chatPojo(MyApp.userId, text, userName, date, "1", getUserInfo().getProfilePicture(),
                "1", "text", courseId));
        binding.commentInput.setText("");
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when the first read never finished, since no child listener was attached then.
        if (chatQuery != null) chatQuery.removeEventListener(childListener);
        // the viewer left: online holds the time of leaving
        if (presenceRef != null) presenceRef.child("online").setValue(ServerValue.TIMESTAMP);
    }

    /** The signed-in user. */
    public Data getUserInfo() {
        return PreferencesHelper.getInstance().getUserData();
    }

    public static void applyChatUnlockedState(YoutubeVodEmdedActivity activity) {
        // Shows the comment area again; it has no effect while binding is null.
        if (activity.binding != null) activity.binding.commentLayout.setVisibility(View.VISIBLE);
    }

    public void applyChatLockedState() {
        if (binding != null) binding.commentLayout.setVisibility(View.GONE);
    }

    public void setChatLockState(String state) {
        chatLockState = state;
    }

    public void setLoadingState(String state) {
        initialLoad = state;
    }

    public void updateChatList(List<chatPojo> list) {
        // Swaps in another list object; the old one is no longer updated through this field.
        chatList = list;
    }
}
