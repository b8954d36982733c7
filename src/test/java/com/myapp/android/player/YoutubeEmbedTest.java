/*
 * Robolectric tests for the live and recorded YouTube embed screens. A screen is opened either by
 * tapping a row's play button on the live class screen's pages or through
 * AppUtils.openInAppPlayer. The tests then check the embed URL loaded into the player's WebView,
 * the chat list and its input, the presence record, and the seek hints. Setup signs in and points
 * every live class in the fake backend at a fresh random chat node. chat(path) and the presence
 * references build paths under that same node, so records pushed there reach only the current
 * test's screens. Teardown resets the static group chat flag and MyApp.timestamp, which the tests
 * set or the screens change.
 */
package com.myapp.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.liveClass.fragment.LiveClassFragment;
import com.myapp.android.model.chatPojo;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.config.AppState;
import app.courses.live.CompletedClassesFragment;
import app.courses.live.LiveClassesFragment;
import app.util.AppUtils;
import testutil.AppTest;
import testutil.Screens;
import testutil.Wait;

/** The embedded YouTube players as the live class list opens them (in-app classes 507 live, 508 recorded). */
@Config(qualifiers = "w360dp-h800dp")
public class YoutubeEmbedTest extends AppTest {
    /**
     * Per-test chat node name, assigned in setup before any screen opens; chat() and both presence
     * references read it.
     */
    private String chatNode;

    @Before
    public void signInAndGiveTheClassesAChat() throws Exception {
        signIn();
        // Static fields shared by every test in the process, so they are cleared here and no value
        // from an earlier test carries over.
        MyApp.username = "";
        AppState.groupChat = "";
        // each test its own chat node: the chat database lives as long as the process
        chatNode = "yt-" + UUID.randomUUID();
        // Writes chat_node into each live_classes entry of the backend data. This must run before
        // any screen fetches the class list, or the screen would read the previous node.
        for (JsonElement c : backend.data.getAsJsonArray("live_classes")) c.getAsJsonObject().addProperty("chat_node", chatNode);
    }

    @After
    public void resetState() {
        AppState.groupChat = "";
        // Test one expects the screen to set this from the list's reply, and the message test sets
        // it by hand, so it goes back to 0 after each test.
        MyApp.timestamp = 0;
    }

    /**
     * The path is relative to chat_master/<chatNode>. For example, "1TO1/1" resolves to
     * chat_master/yt-<uuid>/1TO1/1, the viewer's own thread, while "1TOM" is the thread shared
     * with the class.
     */
    private DatabaseReference chat(String path) {
        return FirebaseDatabase.getInstance("https://chat-db.example/").getReference().child("chat_master/" + chatNode + "/" + path);
    }

    /** The list's page of the live class screen, once it shows its rows. */
    private static Fragment page(int position, int rows) {
        // Builds a bare host activity, adds LiveClassFragment, and then selects both the tab and
        // the pager item. The page is looked up by the tag "f" plus its position, the tag
        // ViewPager2's fragment adapter gives each page. Position 0 must be a LiveClassesFragment,
        // and any other page is cast to CompletedClassesFragment. The last wait needs exactly
        // `rows` children, so a list showing another count never satisfies it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveClassFragment classes = new LiveClassFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, classes).commitNow();
        classes.binding.tabs.getTabAt(position).select();
        classes.binding.pager.setCurrentItem(position, false);
        Wait.until(() -> classes.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        Fragment page = classes.getChildFragmentManager().findFragmentByTag("f" + position);
        RecyclerView list = page instanceof LiveClassesFragment ? ((LiveClassesFragment) page).recyclerView : ((CompletedClassesFragment) page).recyclerView;
        Wait.until(() -> list.getChildCount() == rows);
        return page;
    }

    /** Taps the row's play button and starts the screen it opens. */
    private static <T extends Activity> T tapPlay(Fragment page, RecyclerView list, int row, Class<T> screen) {
        // getChildAt picks a laid-out child view, not an adapter position, so row means the row'th
        // visible row.
        Activity host = page.requireActivity();
        click(list.getChildAt(row).findViewById(R.id.playvideo));
        // The play tap starts the next screen asynchronously, so the intent is only read once one
        // has been recorded on the host.
        Wait.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the list sent, so it sees the same extras as in
        // the app.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The embed of an in-app class, opened as a tap on its row opens it (with the class's live_status). */
    private static <T extends Activity> T open(JsonObject liveClass, String liveStatus, Class<T> screen) {
        // Deep copy so that adding live_status does not change the backend's own class object that
        // later tests read.
        JsonObject datum = liveClass.deepCopy();
        datum.addProperty("live_status", liveStatus);
        // A plain Activity is enough as the launcher. Unlike tapPlay, this helper does not check
        // the started class, and it builds `screen` from whatever intent was started.
        Activity from = Robolectric.setupActivity(Activity.class);
        AppUtils.openInAppPlayer(datum.toString(), from);
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private JsonObject liveClass(String id) {
        // Returns the backend's live object rather than a copy, and throws an AssertionError
        // carrying the id when no class has that id.
        for (JsonElement c : backend.data.getAsJsonArray("live_classes"))
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        throw new AssertionError(id);
    }

    private static WebView page(YTubePlayerView player) {
        // Relies on the WebView being child 0 of the player view; any other layout fails this
        // cast.
        return (WebView) player.getChildAt(0);
    }

    private static List<String> rows(RecyclerView list) {
        // Lets posted adapter updates run for 10 ms before reading the texts. Because this is
        // called inside Wait.until, each poll also moves the main looper forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return Screens.texts(list);
    }

    @Test
    public void aLiveInAppClassOfTheLiveListOpensTheLiveEmbedWithItsChat() {
        // Pushed before the screen opens, so the teacher's message is already in the viewer's own
        // thread when the screen starts listening.
        chat("1TO1/1").push().setValue(new chatPojo("t9", "Welcome to the class", "Teacher", 1_704_153_700_000L, "0", "", "1", "text", "202"));
        // Page 0 is the live list with two rows, and row 1 is the in-app class 507.
        LiveClassesFragment live = (LiveClassesFragment) page(0, 2);
        YoutubeEmdedActivity embed = tapPlay(live, live.recyclerView, 1, YoutubeEmdedActivity.class);

        assertEquals("Vectors live", embed.binding.subtitle.getText().toString());
        // The player loads the backend's embed page for the class's video id, yt507.
        assertEquals(backend.url() + "embed/yt507", shadowOf(page(embed.binding.player)).getLastLoadedUrl());
        Wait.until(() -> rows(embed.binding.commentList).contains("Welcome to the class"));
        assertEquals(View.VISIBLE, embed.binding.footer.getVisibility());
        // the list's reply gave the server's clock: the viewer is present from then
        DatabaseReference presence = FirebaseDatabase.getInstance("https://chat-db.firebaseio.example/")
                .getReference().child("chat_master/" + chatNode + "/User/1");
        // Presence is written asynchronously after the screen opens, so the test waits for the
        // record before reading its online field.
        Wait.until(() -> PlayerTest.read(presence, OnlineUser.class) != null);
        assertEquals("true", PlayerTest.read(presence, OnlineUser.class).getOnline());
        // Setup reset the timestamp to 0, so a value within 60 s of the device clock can only come
        // from the list's reply.
        assertTrue(Math.abs(MyApp.timestamp - System.currentTimeMillis()) < 60_000);
    }

    @Test
    public void aRecordedInAppClassOfTheCompletedListOpensTheRecordedEmbed() {
        // Page 2 is the completed list with four rows; row 3 is the recorded class 508.
        CompletedClassesFragment completed = (CompletedClassesFragment) page(2, 4);
        YoutubeVodEmdedActivity embed = tapPlay(completed, completed.recyclerView, 3, YoutubeVodEmdedActivity.class);

        assertEquals("Vectors recap", embed.binding.titleText.getText().toString());
        assertEquals(backend.url() + "embed/yt508", shadowOf(page(embed.binding.videoPlayer)).getLastLoadedUrl());
        // In the recorded embed, the comment input is shown when it opens.
        assertEquals(View.VISIBLE, embed.binding.commentLayout.getVisibility());
    }

    @Test
    public void aMessageSentShowsInTheChatReachesTheClassAndTheViewerIsOnlineAndTakingPart() {
        // Rounds down to whole seconds (1_704_153_700_123 becomes 1_704_153_700_000). The screen
        // is opened here without the list, so no reply sets the clock.
        MyApp.timestamp = System.currentTimeMillis() / 1000 * 1000;
        List<chatPojo> toClass = new ArrayList<>();
        // Attached before the screen opens, so every record the screen forwards to the shared
        // thread is collected in order.
        chat("1TOM").addChildEventListener(new PlayerTest.Collector(toClass));
        YoutubeEmdedActivity embed = open(liveClass("507"), "1", YoutubeEmdedActivity.class);
        DatabaseReference presence = FirebaseDatabase.getInstance("https://chat-db.firebaseio.example/")
                .getReference().child("chat_master/" + chatNode + "/User/1");
        // Waits until the viewer is online and interact is still "0" before sending. This way the
        // later change to "1" can only come from the sent message.
        Wait.until(() -> {
            OnlineUser user = PlayerTest.read(presence, OnlineUser.class);
            return user != null && "true".equals(user.getOnline()) && "0".equals(user.getInteract());
        });

        embed.binding.searchInput.setText("Is vector addition commutative?");
        // Tapping the footer text sends what was typed into searchInput.
        click(embed.binding.footerText);

        Wait.until(() -> rows(embed.binding.commentList).contains("Is vector addition commutative?"));
        // The input is cleared once the message is sent.
        assertEquals("", embed.binding.searchInput.getText().toString());
        // the learner's own thread hands the message on to the class
        Wait.until(() -> toClass.size() == 1);
        assertEquals("Is vector addition commutative?", toClass.get(0).getMessage());
        assertEquals("Demo Learner", toClass.get(0).getName());
        // Sending also flips the presence record's interact field to "1", together with the
        // activity's isInteracted flag.
        Wait.until(() -> "1".equals(PlayerTest.read(presence, OnlineUser.class).getInteract()));
        assertTrue(embed.isInteracted);
    }

    @Test
    public void theTeachersLockInTheViewersOwnThreadHidesTheInputUntilTheChatOpens() {
        YoutubeEmdedActivity embed = open(liveClass("507"), "1", YoutubeEmdedActivity.class);
        // Waits until loadState is "1", so the lock records below arrive after the screen's first
        // load of the thread.
        Wait.until(() -> "1".equals(embed.loadState));

        // A record of type is_chat_locked with message "1" locks the chat for viewer 1, and a
        // later one with "0" unlocks it.
        chat("1TO1/1").push().setValue(new chatPojo("1", "1", "Teacher", System.currentTimeMillis(), "0", "", "1", "is_chat_locked", "202"));
        Wait.until(() -> embed.binding.footer.getVisibility() == View.GONE);
        chat("1TO1/1").push().setValue(new chatPojo("1", "0", "Teacher", System.currentTimeMillis(), "0", "", "1", "is_chat_locked", "202"));
        Wait.until(() -> embed.binding.footer.getVisibility() == View.VISIBLE);
        // Neither lock record is added to the screen's message list.
        assertTrue(embed.messageList.isEmpty());
    }

    @Test
    public void theTeachersLockHidesTheInputUntilTheChatOpensAndOthersMessagesShow() {
        // Set before opening, so the recorded screen works in group chat mode and takes its
        // records from the shared 1TOM thread.
        AppState.groupChat = "1";
        YoutubeVodEmdedActivity embed = open(liveClass("508"), "2", YoutubeVodEmdedActivity.class);
        View input = embed.binding.commentLayout;
        Wait.until(() -> "1".equals(embed.initialLoad));

        // The sender "all" addresses the lock to every viewer in the shared thread.
        chat("1TOM").push().setValue(new chatPojo("all", "1", "Teacher", System.currentTimeMillis(), "0", "", "1", "is_chat_locked", "202"));
        Wait.until(() -> input.getVisibility() == View.GONE);
        // A message from another learner is still listed while the input is locked.
        chat("1TOM").push().setValue(new chatPojo("7", "Is this on the test?", "Asha", System.currentTimeMillis(), "1", "", "1", "text", "202"));
        Wait.until(() -> rows(embed.binding.recyclerView).contains("Is this on the test?"));
        chat("1TOM").push().setValue(new chatPojo("all", "0", "Teacher", System.currentTimeMillis(), "0", "", "1", "is_chat_locked", "202"));
        Wait.until(() -> input.getVisibility() == View.VISIBLE);
        // lock records are no chat messages
        assertEquals(List.of("Is this on the test?"), embed.chatList.stream().map(chatPojo::getMessage).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void theBackButtonAndATapOnThePlayersRightSeekThePageWithAHint() {
        // Opened as recorded class 508 with live_status "2", the recorded embed.
        YoutubeVodEmdedActivity embed = open(liveClass("508"), "2", YoutubeVodEmdedActivity.class);
        WebView page = page(embed.binding.videoPlayer);

        // Tapping the info layout shows the cover hint and evaluates a seek of 10 s back in the
        // page.
        embed.binding.infoLayout.performClick();
        assertEquals(View.VISIBLE, embed.binding.coverImage.getVisibility());
        assertEquals("player.seekTo(player.getCurrentTime() - 10, true);", shadowOf(page).getLastEvaluatedJavascript());
        // The hint stays up only for a short time; 400 ms of looper time is enough for it to hide
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, embed.binding.coverImage.getVisibility());

        // the player's own right third
        ViewGroup zones = (ViewGroup) embed.binding.videoPlayer.getChildAt(1);
        zones.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, embed.binding.videoPlayer.doubleTapOverlay.getVisibility());
        // The right zone seeks 10 s forward and shows the double-tap overlay, which hides again
        // after the same 400 ms.
        assertEquals("player.seekTo(player.getCurrentTime() + 10, true);", shadowOf(page).getLastEvaluatedJavascript());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, embed.binding.videoPlayer.doubleTapOverlay.getVisibility());
    }
}
