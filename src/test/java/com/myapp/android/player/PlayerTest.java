/*
 * Exercises AwsExoActivity, the online player, and DownloadVideoPlayer, the offline one, against
 * the test backend and a Firebase Realtime Database used for chat. open follows the app's launch
 * path: it asks the API for the class's meta source, decrypts the reply, lets AppUtils.openPlayer
 * start the player from a bare Activity, and builds the player from that Intent. Before each test
 * a new chat node is written into every live class, so listeners attached by a test see only its
 * own records. Helpers read and tap list rows by their visible text (rows, shownWith, tapRow),
 * wait for playback (playing), advance the main looper (idle), and read or collect database
 * records (read, Collector). Static fields in MyApp and AppState are reset around each test
 * because the tests change them.
 */
package com.myapp.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.crypto.AesFlushingCipher;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.courses.activity.PdfInAppActivity;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.download.DownloadVideoPlayer;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.liveClass.fragment.LiveClassFragment;
import com.myapp.android.model.chatPojo;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideoTimeDurationTable;
import com.myapp.android.theme.activity.ThemeActivity;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;

import app.config.AppState;
import app.courses.live.LiveClassesFragment;
import app.sync.ApiService;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import testutil.AppTest;
import testutil.Screens;
import testutil.Wait;

/** The online player as the live class list and the course content open it (on a tall screen). */
@Config(qualifiers = "w360dp-h800dp")
public class PlayerTest extends AppTest {
    /**
     * The database instance for chat listeners and writes in these tests; the presence check reads
     * a different instance.
     */
    private static final String CHAT_DB = "https://chat-db.example/";
    private String chatNode;

    @Before
    public void signInAndGiveTheClassesAChat() throws Exception {
        signIn();
        // Cleared so a value left in these statics, such as group chat switched on through
        // ThemeActivity, does not change how the next player behaves.
        MyApp.username = "";
        AppState.timerEnabled = "";
        AppState.groupChat = "";
        // each test its own chat node: the chat database lives as long as the process
        chatNode = "class-" + UUID.randomUUID();
        // Every live class gets the node, so whichever class a test opens chats there.
        for (JsonElement c : backend.data.getAsJsonArray("live_classes")) c.getAsJsonObject().addProperty("chat_node", chatNode);
    }

    @After
    public void resetState() {
        AppState.timerEnabled = "";
        // timestamp is set by the chat tests; zeroed so later tests do not start with it.
        MyApp.timestamp = 0;
    }

    private JsonObject liveClass(String id) {
        for (JsonElement c : backend.data.getAsJsonArray("live_classes"))
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        throw new AssertionError(id);
    }

    /** The player for a class, started the way the app starts it: its JSON and the meta-source reply. */
    private ActivityController<AwsExoActivity> open(JsonObject video) throws Exception {
        EncryptionData body = new EncryptionData();
        // The request names the video id followed by _0_0, for example 505_0_0; the body is
        // encrypted before it is sent and the reply is decrypted with EncryptionUtils' key and IV.
        body.setName(video.get("id").getAsString() + "_0_0");
        String reply = MyApp.getRetrofit().create(ApiService.class)
                .onRequestMetaSource(EncryptionUtils.encrypt(new Gson().toJson(body))).execute().body();
        // A plain Activity launches the player, so its shadow holds the Intent that openPlayer
        // started.
        Activity from = Robolectric.setupActivity(Activity.class);
        AppUtils.openPlayer(video.toString(), EncryptionUtils.decrypt(reply, EncryptionUtils.getKey(), EncryptionUtils.getIv()), from);
        // setup runs create, start and resume; the controller is returned so a test can pause the
        // player later.
        return Robolectric.buildActivity(AwsExoActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static void playing(AwsExoActivity player) {
        // Both must hold: the player is ready and the track selector has mapped tracks, before a
        // test seeks or changes the speed.
        Wait.until(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY
                && player.trackSelector.getCurrentMappedTrackInfo() != null);
    }

    static void idle(long millis) {
        // Advances the main looper clock, so posted and delayed work such as timers runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> rows(AwsExoActivity player) {
        RecyclerView list = player.findViewById(R.id.recycler_view);
        // A short idle lets pending list updates run before the texts are read.
        idle(10);
        return Screens.texts(list);
    }

    /** Taps the list row that shows the text, as the user does. */
    private static void tapRow(AwsExoActivity player, String text) {
        idle(10);
        // shownWith finds the TextView; the loop then climbs its parents to the first one with a
        // click listener, so the tap lands where the row handles it.
        View view = shownWith(player.findViewById(R.id.recycler_view), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    static View shownWith(View root, String text) {
        // Depth first over visible views only; returns the first TextView whose text matches
        // exactly, or null.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aClassFromTheLiveListPlaysWithItsChat() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveClassFragment()).commitNow();
        // commitNow attaches LiveClassFragment at once, but its child fragment f0 is added later,
        // so the test waits for it before the cast.
        Wait.until(() -> host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("f0") != null);
        LiveClassesFragment live = (LiveClassesFragment) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("f0");
        // Two classes in the adapter and two bound row views, so getChildAt(0) below exists.
        Wait.until(() -> live.adapter.getCurrentList().size() == 2 && live.recyclerView.getChildCount() == 2);

        click(live.recyclerView.getChildAt(0).findViewById(R.id.playvideo));
        Wait.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AwsExoActivity.class.getName(), intent.getComponent().getClassName());
        AwsExoActivity player = Robolectric.buildActivity(AwsExoActivity.class, intent).setup().get();

        assertEquals("Doubt clinic", ((TextView) player.findViewById(R.id.video_name)).getText().toString());
        // The floating text shows the signed-in user's mobile number.
        assertEquals("9876543210", ((TextView) player.findViewById(R.id.floatingText_new)).getText().toString());
        // a live class: the chat tab and the go-live button, no seeking, no bookmarks
        assertEquals(View.VISIBLE, player.findViewById(R.id.chat_btn).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.bookmark_btn).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_go_live).getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.exo_progress).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.et_message).getVisibility());
        playing(player);
    }

    @Test
    public void aChatMessageSentReachesTheClassAndRepliesShowInTheChat() throws Exception {
        // Drops the milliseconds, so 12345 ms becomes 12000; the teacher's reply below is stamped
        // 5 s later.
        MyApp.timestamp = System.currentTimeMillis() / 1000 * 1000;
        // The class's node under chat_master; the learner's messages are expected under its 1TOM
        // child.
        DatabaseReference node = FirebaseDatabase.getInstance(CHAT_DB).getReference().child("chat_master/" + chatNode);
        List<chatPojo> toTeacher = new ArrayList<>();
        // Attached before the player opens and on a fresh node, so the list holds only what this
        // test sends.
        node.child("1TOM").addChildEventListener(new Collector(toTeacher));
        AwsExoActivity player = open(liveClass("501")).get();
        idle(100);

        ((EditText) player.findViewById(R.id.et_message)).setText("When is the next test?");
        click(player.findViewById(R.id.iv_send));

        // Exactly one record: a single send writes once.
        Wait.until(() -> toTeacher.size() == 1);
        chatPojo sent = toTeacher.get(0);
        assertEquals("When is the next test?", sent.getMessage());
        assertEquals("1", sent.getId());
        assertEquals("Demo Learner", sent.getName());
        assertEquals("text", sent.getType());
        // The input is cleared after a send, and the message shows in the player's own chat list.
        assertEquals("", ((EditText) player.findViewById(R.id.et_message)).getText().toString());
        Wait.until(() -> rows(player).contains("When is the next test?"));

        // the teacher answers in the learner's own thread
        node.child("1TO1/1").push().setValue(new chatPojo("t9", "Next Monday", "Teacher", MyApp.timestamp + 5000, "0", "", "1", "text", "102"));
        Wait.until(() -> rows(player).contains("Next Monday"));
        // Still one record, so the reply written under 1TO1/1 does not add to 1TOM.
        assertEquals(1, toTeacher.size());

        // presence: online since the class opened, interacting once the learner wrote
        DatabaseReference presence = FirebaseDatabase.getInstance("https://chat-db.firebaseio.example/")
                .getReference().child("chat_master/" + chatNode + "/User/1");
        // read asks the database afresh on each poll, until the user is online and interact is 1.
        Wait.until(() -> {
            OnlineUser user = read(presence, OnlineUser.class);
            return user != null && "true".equals(user.getOnline()) && "1".equals(user.getInteract());
        });
    }

    @Test
    public void withGroupChatSwitchedOnByTheHomeMessagesGoToTheWholeClass() throws Exception {
        // the app's start: the home's reply switches group chat on
        Robolectric.buildActivity(ThemeActivity.class).setup();
        // The home screen's reply sets AppState.groupChat to 1, and the player opened afterwards
        // reads it.
        Wait.until(() -> "1".equals(AppState.groupChat));
        MyApp.timestamp = System.currentTimeMillis() / 1000 * 1000;
        // With group chat on, both the learner's send and a classmate's message use 1TOM, and both
        // appear in the player's chat.
        DatabaseReference group = FirebaseDatabase.getInstance(CHAT_DB).getReference().child("chat_master/" + chatNode + "/1TOM");
        List<chatPojo> inGroup = new ArrayList<>();
        group.addChildEventListener(new Collector(inGroup));
        AwsExoActivity player = open(liveClass("501")).get();
        idle(100);

        ((EditText) player.findViewById(R.id.et_message)).setText("Hello all");
        click(player.findViewById(R.id.iv_send));
        Wait.until(() -> inGroup.size() == 1);
        assertEquals("Hello all", inGroup.get(0).getMessage());
        group.push().setValue(new chatPojo("7", "Hi there", "Classmate", MyApp.timestamp + 5000, "1", "", "1", "text", "202"));
        Wait.until(() -> rows(player).containsAll(List.of("Hello all", "Hi there")));
    }

    @Test
    public void theTeacherLocksAndOpensTheChatButABlockedLearnerStaysLocked() throws Exception {
        // The learner's own thread, where the teacher's lock and unlock records are written.
        DatabaseReference thread = FirebaseDatabase.getInstance(CHAT_DB).getReference().child("chat_master/" + chatNode + "/1TO1/1");
        AwsExoActivity player = open(liveClass("501")).get();
        View input = player.findViewById(R.id.bottomlayout);
        idle(100);
        assertEquals(View.VISIBLE, input.getVisibility());

        // A record of type is_chat_locked with message 1 hides the input; the one with 0 below
        // shows it again.
        thread.push().setValue(new chatPojo("1", "1", "Teacher", System.currentTimeMillis(), "0", "", "1", "is_chat_locked", "102"));
        Wait.until(() -> input.getVisibility() == View.GONE);
        thread.push().setValue(new chatPojo("1", "0", "Teacher", System.currentTimeMillis(), "0", "", "1", "is_chat_locked", "102"));
        Wait.until(() -> input.getVisibility() == View.VISIBLE);
        // lock records are no chat messages
        assertTrue(rows(player).isEmpty());
        // Closes the first player before the blocked user opens a second.
        player.finish();

        // Chat block is read from the stored profile when a player opens, so the second player
        // starts with its input hidden.
        com.myapp.android.model.Userinfo.Data user = app.util.PreferencesHelper.getInstance().getUserData();
        user.setChat_block("1");
        app.util.PreferencesHelper.getInstance().saveUserData(user);
        AwsExoActivity blocked = open(liveClass("501")).get();
        idle(100);
        assertEquals(View.GONE, blocked.findViewById(R.id.bottomlayout).getVisibility());
    }

    @Test
    public void aBookmarkAddedAtThePausedTimeIsKeptAndCanBeDeletedAgain() throws Exception {
        AwsExoActivity player = open(liveClass("505")).get();
        // Class 505 already has one bookmark, shown as its time and title.
        assertEquals(List.of("00:00:12", "Velocity graph"), rows(player));
        playing(player);
        // Three seconds of looper time so the bookmark gets a time past zero.
        idle(3000);

        player.findViewById(R.id.btnBookmarkFab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Opening the bookmark dialog pauses playback.
        assertFalse(player.exoPlayer.getPlayWhenReady());
        // Strips the label so only the time is left, in the same form as the row and the server
        // record.
        String time = ((TextView) dialog.findViewById(R.id.text_dialog_time)).getText().toString().replace("Time :", "");
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        // Submitting with no title is refused with a toast and the dialog stays.
        assertEquals("Add Title", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.nameTV)).setText("Newton's laws");
        dialog.findViewById(R.id.btn_dialog_submit).performClick();

        Wait.until(() -> rows(player).contains("Newton's laws"));
        assertTrue(rows(player).containsAll(List.of("Velocity graph", time)));
        // The new bookmark is second in the backend's array, after the one already served.
        JsonObject stored = backend.data.getAsJsonArray("video_bookmarks").get(1).getAsJsonObject();
        assertEquals(time, stored.get("time").getAsString());
        assertEquals("505", stored.get("video_id").getAsString());

        // the first one was deleted on another device: the server says so and the row stays
        backend.data.getAsJsonArray("video_bookmarks").remove(0);
        RecyclerView list = player.findViewById(R.id.recycler_view);
        // Row 0 is the served bookmark, now gone on the server: the delete is confirmed but the
        // server refuses it and the row stays.
        click(list.getChildAt(0).findViewById(R.id.del_iv));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "No such bookmark".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(player).contains("Velocity graph"));

        // Row 1 is the new bookmark; deleting it empties the backend's array and removes its row
        // only.
        click(list.getChildAt(1).findViewById(R.id.del_iv));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> !rows(player).contains("Newton's laws"));
        assertEquals(0, backend.data.getAsJsonArray("video_bookmarks").size());
        assertTrue(rows(player).contains("Velocity graph"));
    }

    @Test
    public void anIndexEntrySeeksToItsTimeAndANoteOpensInThePdfViewer() throws Exception {
        AwsExoActivity player = open(liveClass("505")).get();
        playing(player);

        click(player.findViewById(R.id.index_btn));
        // The index button swaps the list to time and title pairs.
        assertEquals(List.of("00:00:05", "Equations of motion", "00:00:20", "Projectiles"), rows(player));
        tapRow(player, "Projectiles");
        // Seeked to 20 s, within 100 ms.
        assertEquals(20_000, player.exoPlayer.getCurrentPosition(), 100);

        // The notes button swaps the list again; tapping a note starts the PDF viewer with its id,
        // name, file link and a download flag.
        click(player.findViewById(R.id.notes));
        tapRow(player, "Kinematics notes");
        Intent pdf = shadowOf(player).getNextStartedActivity();
        assertEquals(PdfInAppActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("71", pdf.getStringExtra("id"));
        assertEquals("Kinematics notes", pdf.getStringExtra("pdf_name"));
        assertEquals("https://files.learnhub.example/files/notes/kinematics.pdf", pdf.getStringExtra("url"));
        assertTrue(pdf.getBooleanExtra("is_download", false));
    }

    @Test
    public void theSpeedMenuSetsThePlaybackSpeedOnceThePlayerIsReady() throws Exception {
        AwsExoActivity player = open(liveClass("505")).get();
        playing(player);

        click(player.findViewById(R.id.quality));
        // The speed list lives in the popup's content view, not in the activity's layout.
        RecyclerView speeds = player.speedPopup.getContentView().findViewById(R.id.speed_recyclerview);
        idle(100);
        View fast = shownWith(speeds, "1.5x");
        // The radio button is a sibling of the label, found through the label's parent.
        RadioButton radio = ((View) fast.getParent()).findViewById(R.id.radio_speed);
        radio.performClick();

        // The speed is applied at the click; the popup closes only after a short delay, hence the
        // 300 ms idle before the check.
        assertEquals(1.5f, player.exoPlayer.getPlaybackParameters().speed, 0f);
        idle(300);
        assertFalse(player.speedPopup.isShowing());
    }

    @Test
    public void theWatchTimeLimitStopsTheVideoAtZeroAndIsStoredAndReported() throws Exception {
        AppState.timerEnabled = "1";
        // A copy, so adding remaining_time leaves the backend's record for other tests untouched.
        JsonObject video = liveClass("505").deepCopy();
        video.addProperty("remaining_time", "600");
        // what is left on this device (2 s) wins over the server's 600 s
        VideoTimeDurationTable left = new VideoTimeDurationTable();
        left.setUserid("1");
        left.setVideoId("505");
        left.setVideoremaningTime("2");
        // Stored before the player opens, since the player reads it at start.
        MyAppRoom.getInstance().getNoteDao().insert(left);
        ActivityController<AwsExoActivity> controller = open(video);
        AwsExoActivity player = controller.get();
        playing(player);

        idle(1000);
        // After 1 s about 1 s is left, so the shown time starts with 00:00:0.
        assertTrue(Screens.texts(player.findViewById(R.id.remaningTime)).get(0).startsWith("Remain Time : 00:00:0"));
        // Two more seconds pass the 2 s limit, so the warning shows, the video view turns
        // transparent and playback stops.
        idle(2000);
        assertEquals(View.VISIBLE, player.findViewById(R.id.warningtxt).getVisibility());
        assertEquals("Your watch time for this video is over", ((TextView) player.findViewById(R.id.warningtxt)).getText().toString());
        assertEquals(0f, player.findViewById(R.id.player_view_new).getAlpha(), 0f);
        assertFalse(player.exoPlayer.getPlayWhenReady());

        // Pausing the activity stores the remaining time of 0 in Room and reports the watch time
        // to the backend.
        controller.pause();
        Wait.until(() -> "0".equals(MyAppRoom.getInstance().getNoteDao().getByUserAndVideo("1", "505").getVideoremaningTime()));
        Wait.until(() -> backend.data.getAsJsonArray("watch_times").size() == 1);
        // The reported time is the 2 s allowed on this device, not the server's 600.
        assertEquals(2, backend.data.getAsJsonArray("watch_times").get(0).getAsJsonObject().get("watched_time").getAsLong());
    }

    @Test
    public void theOfflinePlayerPlaysADownloadedFileThroughItsCipher() throws Exception {
        // a download as the download service leaves it: the media, encrypted with the app's key
        byte[] media = backend.downloads.bytes("tones/30.wav");
        // Encrypts the bytes in place from offset 0, so the file on disk is cipher text that the
        // offline player has to decrypt.
        new AesFlushingCipher(Cipher.ENCRYPT_MODE, "YOUR_16_BYTE_KEY".getBytes(StandardCharsets.UTF_8), (String) null, 0)
                .updateInPlace(media, 0, media.length);
        // Kept in .Videos under the app's external Pictures folder, named after the video extra:
        // 505_1_102 becomes 505_1_102.mp4.
        File file = new File(MyApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), ".Videos/505_1_102.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), media);

        Intent intent = new Intent(MyApp.getInstance(), DownloadVideoPlayer.class)
                .putExtra("video_id", "505").putExtra("video", "505_1_102").putExtra("video_name", "Kinematics");
        DownloadVideoPlayer player = Robolectric.buildActivity(DownloadVideoPlayer.class, intent).setup().get();

        assertEquals("Kinematics", ((TextView) player.findViewById(R.id.video_name)).getText().toString());
        Wait.until(() -> player.player.getPlaybackState() == Player.STATE_READY);
        // A 30 000 ms duration shows the player read the decrypted media in full.
        assertEquals(30_000, player.player.getDuration());
    }

    /** The value at the location now, as a listener of the app would get it. */
    static <T> T read(DatabaseReference ref, Class<T> type) {
        // The one-element list and array let the anonymous listener hand back the value and the
        // fact that it arrived.
        List<T> value = new ArrayList<>();
        boolean[] told = new boolean[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.add(snapshot.getValue(type));
                told[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Waits for onDataChange; the value may be null when nothing is stored at the location.
        Wait.until(() -> told[0]);
        return value.get(0);
    }

    /** Keeps the chat records added to a node, as another viewer's listener sees them. */
    static final class Collector implements ChildEventListener {
        /**
         * The caller's own list, filled from database callbacks; the tests poll its size and
         * items.
         */
        final List<chatPojo> added;

        Collector(List<chatPojo> added) {
            this.added = added;
        }

        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            // Firebase calls this once for each child already present when the listener attaches
            // and once for each later addition, which is why a fresh node keeps the count exact.
            added.add(snapshot.getValue(chatPojo.class));
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    }
}
