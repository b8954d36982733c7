/*
 * Robolectric tests for the YouTube-video player, opened by tapping a video in course 102's
 * content list. They check playback, the controls, the chat and bookmarks against the fake
 * backend's JSON and a chat database. Each test signs in owning course 102 and may edit the
 * backend's records for content 9103 first. It then opens the player through the course screen, so
 * the activity gets the intent that screen builds. Chat work is asynchronous, so checks poll with
 * Wait.until. Static state such as MyApp.timestamp and AppState.groupChat is set per test and
 * cleared afterwards.
 */
package com.myapp.android.player;

import static com.myapp.android.player.PlayerTest.idle;
import static com.myapp.android.player.PlayerTest.read;
import static com.myapp.android.player.PlayerTest.shownWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.model.chatPojo;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.activity.SubCatActivityTest;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.config.AppState;
import app.util.PreferencesHelper;
import testutil.AppTest;
import testutil.Screens;
import testutil.Views;
import testutil.Wait;

/** The stream player, as a YouTube video of a purchased course's content list opens it. */
@Config(qualifiers = "h1000dp")
public class StreamPlayerTest extends AppTest {
    /**
     * Base URL of the chat database: giveTheVideoAChat builds chat_master/<node> under it, while
     * the presence check reads the same path under a second URL.
     */
    private static final String CHAT_DB = "https://chat-db.example/";

    /**
     * Clearing the username and the group-chat flag before each test puts the player in one-to-one
     * chat mode unless a test sets AppState.groupChat itself.
     */
    @Before
    public void signInOwningTheCourse() throws Exception {
        signIn();
        MyApp.username = "";
        AppState.groupChat = "";
        // Owning course 102 lets its content list open straight to the videos that every test
        // taps.
        own("102");
    }

    @After
    public void resetState() {
        // Without this reset, a chat clock or group mode set by one test would carry into the
        // next.
        MyApp.timestamp = 0;
        AppState.groupChat = "";
    }

    /**
     * Returns the live element from the backend's list, not a copy, so properties added to it
     * change what the backend then serves; an absent id fails the test with that id as the
     * message.
     */
    private JsonObject item(String list, String id) {
        for (JsonElement e : backend.data.getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new AssertionError(id);
    }

    /** Gives the YouTube video a chat of its own (the chat database lives as long as the process). */
    private DatabaseReference giveTheVideoAChat() {
        // A random node keeps each test's chat apart from records other tests left in the same
        // database.
        String node = "yt-" + UUID.randomUUID();
        // The player treats content 9103 as having a chat once chat_node is set.
        item("contents", "9103").addProperty("chat_node", node);
        // Milliseconds truncated to whole seconds, e.g. 1 234 567 becomes 1 234 000; tests stamp
        // teacher records with this value or 5 000 later.
        MyApp.timestamp = System.currentTimeMillis() / 1000 * 1000;
        return FirebaseDatabase.getInstance(CHAT_DB).getReference().child("chat_master/" + node);
    }

    private ActivityController<ExoYoutubeActivity> open() {
        return open("Interview tips on YouTube");
    }

    /** Taps the YouTube video of that title in course 102's content list; the player it starts. */
    private ActivityController<ExoYoutubeActivity> open(String title) {
        // Opens course 102 on its Course Content tile and returns that course screen, whose decor
        // view is searched next.
        SubCatActivity course = SubCatActivityTest.openTile(SubCatActivityTest.courseIntent("102"), "BCS-102", "Course Content");
        View root = course.getWindow().getDecorView();
        // The list fills asynchronously, so the tap waits for the title to appear.
        Wait.until(() -> Views.shows(root, title));
        tap(root, title);
        // Only the started intent is captured here; Robolectric does not launch it, so the player
        // is built from it below.
        Wait.until(() -> shadowOf(course).peekNextStartedActivity() != null);
        Intent intent = shadowOf(course).getNextStartedActivity();
        assertEquals(ExoYoutubeActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the extras the course
        // screen put in the intent.
        return Robolectric.buildActivity(ExoYoutubeActivity.class, intent).setup();
    }

    /**
     * shownWith finds the text view, which is often a child of the clickable row, so the climb
     * goes up to the first ancestor with a click listener.
     */
    private static void tap(View root, String text) {
        View view = shownWith(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /**
     * Waits for a ready player and mapped track info, so later reads of duration or quality
     * changes do not race the stream load.
     */
    private static void playing(ExoYoutubeActivity player) {
        Wait.until(() -> player.exoPlayer != null && player.exoPlayer.getPlaybackState() == Player.STATE_READY
                && player.trackSelector.getCurrentMappedTrackInfo() != null);
    }

    /**
     * The URI of the media item now loaded, used to tell which stream or quality the player
     * picked.
     */
    private static String playingUrl(ExoYoutubeActivity player) {
        return player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /**
     * Idles first so adapter updates land before the list's texts are read.
     */
    private static List<String> rows(ExoYoutubeActivity player, int list) {
        idle(10);
        return Screens.texts(player.findViewById(list));
    }

    @Test
    public void aYoutubeVideoOfTheCourseContentPlaysItsStream() {
        ExoYoutubeActivity player = open().get();
        // The course screen passes the content record and the API response as JSON extras; the
        // link yt9103 is the YouTube id resolved for 9103.
        assertTrue(player.getIntent().getStringExtra("videoJson").contains("\"id\":\"9103\""));
        assertTrue(player.getIntent().getStringExtra("apiresponse").contains("\"link\":\"yt9103\""));
        assertEquals("Interview tips on YouTube", ((TextView) player.findViewById(R.id.video_name)).getText().toString());

        // the stream YouTube's player endpoint gives for yt9103, from the media host
        playing(player);
        // The resolved stream is a 30-second tone on the fake media host, hence a duration of 30
        // 000 ms.
        assertEquals(backend.url() + "files/tones/30.wav", playingUrl(player));
        assertEquals(30_000, player.exoPlayer.getDuration());
        // Go-live only applies to live streams, so it is hidden here.
        assertEquals(View.GONE, player.findViewById(R.id.tv_go_live).getVisibility());
        // a video without a chat opens on its bookmarks
        assertEquals(View.GONE, player.findViewById(R.id.chat_btn).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.btnBookmarkFab).getVisibility());
    }

    @Test
    public void aLiveVideoPlaysItsLiveStreamAndGoLiveReturnsToTheLiveEdge() {
        ExoYoutubeActivity player = open("Live: interview questions answered").get();
        playing(player);
        // A live video resolves to an HLS playlist rather than a file.
        assertEquals(backend.url() + "files/live/yt9104.m3u8", playingUrl(player));
        assertTrue(player.exoPlayer.isCurrentMediaItemLive());
        View goLive = player.findViewById(R.id.tv_go_live);
        assertEquals(View.VISIBLE, goLive.getVisibility());

        // back in the window, then to its live edge (within a segment, as the window slides on)
        player.exoPlayer.seekTo(0);
        // Position 0 is the start of the live window, far behind its edge.
        assertTrue(player.exoPlayer.getCurrentPosition() < 1_000);
        click(goLive);
        // After go-live, the position is within 3 000 ms of the window's end.
        assertTrue(player.exoPlayer.getDuration() - player.exoPlayer.getCurrentPosition() < 3_000);
    }

    @Test
    public void theSpeedSetInThePopupsStaysWhenTheQualityPopupSwitchesTheStream() {
        // a second quality, listed before the first by YouTube
        JsonObject hd = new JsonObject();
        // The 720p format is put first, and the existing formats follow it in a replacement array.
        hd.addProperty("qualityLabel", "720p");
        hd.addProperty("path", "videos/sample_720.mp4");
        JsonArray formats = new JsonArray();
        formats.add(hd);
        formats.addAll(item("player_videos", "9103").getAsJsonArray("formats"));
        item("player_videos", "9103").add("formats", formats);
        // A 20-second media file for the 720p path, so the switch below can be seen by URL and
        // duration.
        JsonObject file = new JsonObject();
        file.addProperty("path", "videos/sample_720.mp4");
        file.addProperty("type", "video/mp4");
        file.addProperty("media_seconds", 20);
        backend.data.getAsJsonArray("media_files").add(file);
        ExoYoutubeActivity player = open().get();
        playing(player);
        // The player still starts on the original 30-second format, although 720p is listed first.
        assertTrue(playingUrl(player).endsWith("/files/tones/30.wav"));

        // The quality button opens the speed popup, not the quality popup.
        click(player.findViewById(R.id.quality));
        RecyclerView speeds = player.speedPopup.getContentView().findViewById(R.id.speed_recyclerview);
        idle(100);
        ((View) shownWith(speeds, "1.5x").getParent()).findViewById(R.id.radio_speed).performClick();
        assertEquals(1.5f, player.exoPlayer.getPlaybackParameters().speed, 0f);
        // The popup closes after a short delay, not at the click.
        idle(300);
        assertFalse(player.speedPopup.isShowing());
        click(player.findViewById(R.id.yt_speed));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 2 is Normal; item 5, picked next, sets 2x.
        assertEquals("Normal", menu.getMenu().getItem(2).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(5));
        assertEquals(2f, player.exoPlayer.getPlaybackParameters().speed, 0f);

        // A position of 5 s, so the quality switch can be shown to keep it.
        player.exoPlayer.seekTo(5_000);
        click(player.findViewById(R.id.qualitysection));
        assertTrue(player.qualityPopup.isShowing());
        RecyclerView qualities = player.qualityPopup.getContentView().findViewById(R.id.speed_recyclerview);
        idle(100);
        // The popup lists 360p before 720p, not in YouTube's order.
        assertEquals(List.of("360p", "720p"), Screens.texts(qualities));
        ((View) shownWith(qualities, "720p").getParent()).findViewById(R.id.radio_speed).performClick();
        // The switch is done when the 720p file is loaded with its 20 000 ms duration.
        Wait.until(() -> playingUrl(player).endsWith("/files/videos/sample_720.mp4") && player.exoPlayer.getDuration() == 20_000);
        // The switch keeps the position and the 2x speed set earlier.
        assertTrue(player.exoPlayer.getCurrentPosition() >= 5_000);
        assertEquals(2f, player.exoPlayer.getPlaybackParameters().speed, 0f);
        idle(300);
        assertFalse(player.qualityPopup.isShowing());
    }

    @Test
    public void theControlsSeekByTenSecondsAndLockInFullScreenUntilUnlocked() {
        ActivityController<ExoYoutubeActivity> controller = open();
        ExoYoutubeActivity player = controller.get();
        playing(player);
        // Paused, so the position changes only through the seek buttons.
        player.exoPlayer.pause();
        player.exoPlayer.seekTo(0);
        View forward = player.findViewById(R.id.exo_ffwd_new);
        View back = player.findViewById(R.id.exo_rew_new);
        click(forward);
        click(forward);
        // Two forward presses from 0 give 20 000.
        assertEquals(20_000, player.exoPlayer.getCurrentPosition());
        // less than ten seconds to go or gone: no seek
        click(forward);
        // With 10 000 of the 30 000 ms left, the third press leaves the position unchanged.
        assertEquals(20_000, player.exoPlayer.getCurrentPosition());
        click(back);
        click(back);
        assertEquals(10_000, player.exoPlayer.getCurrentPosition());

        click(player.findViewById(R.id.exo_fullscreen_button));
        // The full-screen button only requests landscape; Robolectric does not rotate, so the test
        // switches qualifiers and reports the configuration change itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // In landscape the player root is moved into the full-screen dialog's window.
        assertTrue(player.fullscreenDialog.isShowing());
        assertSame(player.fullscreenDialog.getWindow().getDecorView(), player.playerRoot.getRootView());

        // the controls are in the full-screen dialog now
        View controls = player.playerView.findViewById(R.id.rootPlayerCtrlView);
        // Locking hides the control bar and shows only the unlock icon.
        click(player.playerView.findViewById(R.id.lockIcBtn));
        assertEquals(View.INVISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, player.unlockIcon.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A touch on the locked player would normally bring the controls back; while locked they
        // stay hidden.
        player.playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(View.INVISIBLE, controls.getVisibility());
        click(player.unlockIcon);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.GONE, player.unlockIcon.getVisibility());

        // back leaves full screen: the video is in its place again
        player.fullscreenDialog.onBackPressed();
        // Leaving full screen requests portrait again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        idle(10);
        // After a short idle, the player root is back in its holder in the activity layout.
        assertSame(player.findViewById(R.id.yt_player_holder), player.playerRoot.getParent());
    }

    @Test
    public void aQuestionReachesTheTeacherAndTheAnswerShowsWithTheViewerPresent() {
        // The collector on 1TOM records what the viewer sends to the teacher.
        DatabaseReference chat = giveTheVideoAChat();
        List<chatPojo> toTeacher = new ArrayList<>();
        chat.child("1TOM").addChildEventListener(new PlayerTest.Collector(toTeacher));
        ExoYoutubeActivity player = open().get();
        // With a chat node set, the message input shows instead of the bookmark-only layout.
        assertEquals(View.VISIBLE, player.findViewById(R.id.et_message).getVisibility());

        ((EditText) player.findViewById(R.id.et_message)).setText("Is this in the interview round?");
        click(player.findViewById(R.id.iv_send));
        Wait.until(() -> toTeacher.size() == 1);
        assertEquals("Is this in the interview round?", toTeacher.get(0).getMessage());
        assertEquals("Demo Learner", toTeacher.get(0).getName());
        // Sent messages carry the sender's name and a non-empty firebase_id in one-to-one mode.
        assertFalse(toTeacher.get(0).getFirebase_id().isEmpty());
        // The input is cleared after sending.
        assertEquals("", ((EditText) player.findViewById(R.id.et_message)).getText().toString());
        Wait.until(() -> rows(player, R.id.yt_chat_list).contains("Is this in the interview round?"));

        // The teacher answers on thread 1TO1/1, stamped 5 s after the chat clock.
        chat.child("1TO1/1").push().setValue(new chatPojo("t9", "Yes, the second one", "Teacher", MyApp.timestamp + 5000, "0", "", "1", "text", "102"));
        Wait.until(() -> rows(player, R.id.yt_chat_list).contains("Yes, the second one"));
        // The answer is shown to the viewer but not copied back to the teacher's thread.
        assertEquals(1, toTeacher.size());

        // Presence for user 1 is read under the chat node from the second database URL.
        DatabaseReference presence = FirebaseDatabase.getInstance("https://chat-db.firebaseio.example/").getReference()
                .child("chat_master/" + chat.getKey() + "/User/1");
        // Presence is written asynchronously, so the test waits until interact reads "1".
        Wait.until(() -> {
            OnlineUser user = read(presence, OnlineUser.class);
            return user != null && "1".equals(user.getInteract());
        });
        OnlineUser user = read(presence, OnlineUser.class);
        assertEquals("Demo Learner", user.getName());
        // Online is stored as the string "true", not a boolean.
        assertEquals("true", user.getOnline());
    }

    @Test
    public void theTeachersLockHidesTheInputAndOpensItButABlockedViewerStaysLocked() {
        DatabaseReference thread = giveTheVideoAChat().child("1TO1/1");
        ExoYoutubeActivity player = open().get();
        // linearLayout is the container of the message input that lock records show or hide.
        View input = player.findViewById(R.id.linearLayout);
        idle(100);
        assertEquals(View.VISIBLE, input.getVisibility());
        // An is_chat_locked record with message "1" hides the input; "0" shows it again.
        thread.push().setValue(new chatPojo("1", "1", "Teacher", MyApp.timestamp, "0", "", "1", "is_chat_locked", "102"));
        Wait.until(() -> input.getVisibility() == View.GONE);
        thread.push().setValue(new chatPojo("1", "0", "Teacher", MyApp.timestamp, "0", "", "1", "is_chat_locked", "102"));
        Wait.until(() -> input.getVisibility() == View.VISIBLE);
        // lock records are no messages
        assertTrue(rows(player, R.id.yt_chat_list).isEmpty());
        player.finish();

        // chat_block "1" is saved in the stored user data before the player opens again.
        com.myapp.android.model.Userinfo.Data user = PreferencesHelper.getInstance().getUserData();
        user.setChat_block("1");
        PreferencesHelper.getInstance().saveUserData(user);
        ExoYoutubeActivity blocked = open().get();
        View blockedInput = blocked.findViewById(R.id.linearLayout);
        // A blocked viewer's input is hidden from the start.
        assertEquals(View.GONE, blockedInput.getVisibility());
        thread.push().setValue(new chatPojo("1", "0", "Teacher", MyApp.timestamp, "0", "", "1", "is_chat_locked", "102"));
        idle(100);
        // An unlock record does not reopen the input for a blocked viewer.
        assertEquals(View.GONE, blockedInput.getVisibility());
    }

    @Test
    public void aLockRecordTheTeacherDeletesLeavesTheChatRunning() {
        DatabaseReference thread = giveTheVideoAChat().child("1TO1/1");
        ExoYoutubeActivity player = open().get();
        View input = player.findViewById(R.id.linearLayout);
        // The lock's reference is kept so the same record can be deleted below.
        DatabaseReference lock = thread.push();
        lock.setValue(new chatPojo("1", "1", "Teacher", MyApp.timestamp, "0", "", "1", "is_chat_locked", "102"));
        Wait.until(() -> input.getVisibility() == View.GONE);
        // Writing null deletes the lock record.
        lock.setValue(null);
        thread.push().setValue(new chatPojo("t9", "Back in a minute", "Teacher", MyApp.timestamp + 5000, "0", "", "1", "text", "102"));
        // The teacher's later message still shows after the lock record is removed.
        Wait.until(() -> rows(player, R.id.yt_chat_list).contains("Back in a minute"));
    }

    @Test
    public void inAGroupChatClassmatesShowButOnlyLocksForTheViewerOrAllCount() {
        // Group mode: the viewer posts to and reads from the shared 1TOM thread.
        AppState.groupChat = "1";
        DatabaseReference group = giveTheVideoAChat().child("1TOM");
        List<chatPojo> inGroup = new ArrayList<>();
        group.addChildEventListener(new PlayerTest.Collector(inGroup));
        ExoYoutubeActivity player = open().get();
        View input = player.findViewById(R.id.linearLayout);

        ((EditText) player.findViewById(R.id.et_message)).setText("Hello all");
        click(player.findViewById(R.id.iv_send));
        Wait.until(() -> inGroup.size() == 1);
        // In group mode, sent messages carry an empty firebase_id, unlike the one-to-one case.
        assertEquals("", inGroup.get(0).getFirebase_id());
        group.push().setValue(new chatPojo("7", "Hi there", "Classmate", MyApp.timestamp, "1", "", "1", "text", "102"));
        Wait.until(() -> rows(player, R.id.yt_chat_list).containsAll(List.of("Hello all", "Hi there")));

        // A lock aimed at user 7, another viewer, leaves this viewer's input open.
        group.push().setValue(new chatPojo("7", "1", "Teacher", MyApp.timestamp, "0", "", "1", "is_chat_locked", "102"));
        idle(100);
        assertEquals(View.VISIBLE, input.getVisibility());
        // A lock aimed at "all" closes the input.
        group.push().setValue(new chatPojo("all", "1", "Teacher", MyApp.timestamp, "0", "", "1", "is_chat_locked", "102"));
        Wait.until(() -> input.getVisibility() == View.GONE);
        // nothing is copied back into the group chat
        assertEquals(4, inGroup.size());
    }

    @Test
    public void aBookmarkIsAddedAtThePausedTimeAndDeletedAndTheIndexSeeks() {
        // An index entry at 00:00:20, which the index list shows as a time row and an info row.
        JsonArray index = new JsonArray();
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "i1");
        entry.addProperty("time", "00:00:20");
        entry.addProperty("info", "Body language");
        index.add(entry);
        item("player_videos", "9103").add("index", index);
        ExoYoutubeActivity player = open().get();
        playing(player);
        player.exoPlayer.seekTo(3_000);

        // cancel resumes the video
        click(player.findViewById(R.id.btnBookmarkFab));
        // Opening the bookmark dialog pauses playback.
        assertFalse(player.exoPlayer.getPlayWhenReady());
        // Cancel resumes playback.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(player.exoPlayer.getPlayWhenReady());

        player.exoPlayer.pause();
        player.exoPlayer.seekTo(7_000);
        click(player.findViewById(R.id.btnBookmarkFab));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the paused position as HH:MM:SS, so 7 000 ms reads 00:00:07.
        assertEquals("Time :00:00:07", ((TextView) dialog.findViewById(R.id.text_dialog_time)).getText().toString());
        ((EditText) dialog.findViewById(R.id.nameTV)).setText("Handshake");
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        Wait.until(() -> rows(player, R.id.recycler_view).contains("Handshake"));
        // The new bookmark is the second entry of video_bookmarks, after the one the backend
        // already holds.
        JsonObject stored = backend.data.getAsJsonArray("video_bookmarks").get(1).getAsJsonObject();
        assertEquals("9103", stored.get("video_id").getAsString());
        assertEquals("00:00:07", stored.get("time").getAsString());

        player.exoPlayer.pause();
        player.exoPlayer.seekTo(0);
        tap(player.findViewById(R.id.recycler_view), "Handshake");
        // Tapping a bookmark seeks to its stored time.
        assertEquals(7_000, player.exoPlayer.getCurrentPosition());
        click(((RecyclerView) player.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.del_iv));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> !rows(player, R.id.recycler_view).contains("Handshake"));
        // After the delete, the backend holds only its original bookmark.
        assertEquals(1, backend.data.getAsJsonArray("video_bookmarks").size());

        click(player.findViewById(R.id.index_btn));
        // The index button switches the same list to the index entries.
        assertEquals(List.of("00:00:20", "Body language"), rows(player, R.id.recycler_view));
        tap(player.findViewById(R.id.recycler_view), "Body language");
        // Tapping the index entry seeks to its 00:00:20.
        assertEquals(20_000, player.exoPlayer.getCurrentPosition());
    }
}
