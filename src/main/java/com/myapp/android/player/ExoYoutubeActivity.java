/*
 * Plays a YouTube video with ExoPlayer alongside its chat, bookmarks and index. onCreate reads the
 * video and the API reply from the extras, wires the player controls and tabs, and starts
 * listening to the chat when the video has a chat node. It then asks YoutubeDownloader for the
 * video's player response. setStreams turns that response into manifest urls and a lowest-first
 * map of quality urls, then hands playback to LoadVideoRunnable. Bookmarks go through ApiCaller:
 * showDialog stores the time and title, getAPIB builds the encrypted request body, and
 * SuccessCallBack updates the list. The many public fields are shared state, read and written by
 * the listener classes that receive this activity.
 */
package com.myapp.android.player;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.UrlObject;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.model.Video;
import com.myapp.android.model.chatPojo;
import com.myapp.android.model.playerPojo.Addindex;
import com.myapp.android.model.playerPojo.Metarespo;
import com.myapp.android.model.playerPojo.VideoTimeFramePojo;
import com.myapp.android.utils.MyApp;
import com.myapp.android.youtubeExtractor.downloader.YoutubeCallback;
import com.myapp.android.youtubeExtractor.downloader.YoutubeDownloader;
import com.myapp.android.youtubeExtractor.model.videos.VideoInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.config.AppState;
import app.player.listeners.BookmarkTimeAdapter;
import app.player.listeners.ChatAdapter;
import app.player.listeners.StreamPrivateChatListener;
import app.player.listeners.DialogDismissListener;
import app.player.listeners.DismissSecondWindowRunnable;
import app.player.listeners.DismissWindowRunnable;
import app.player.listeners.ErrorToastRunnable;
import app.player.listeners.ExoFullscreenToggleListener;
import app.player.listeners.ExoLockScreenListener;
import app.player.listeners.ExoSeekBackListener;
import app.player.listeners.ExoSeekForwardListener;
import app.player.listeners.ExoTouchListener;
import app.player.listeners.FilteredChatChildListener;
import app.player.listeners.StreamPresenceCoroutine;
import app.player.listeners.StreamFullscreenDialog;
import app.player.listeners.FunctionComparator;
import app.player.listeners.LoadVideoRunnable;
import app.player.listeners.OnlineStatusListener;
import app.player.listeners.QualityClickListener;
import app.player.listeners.SeekToEndLambda;
import app.player.listeners.ShowLayoutLambda;
import app.player.listeners.SpeedMenuLambda;
import app.player.listeners.SpeedPopupLambda;
import app.player.listeners.TimeFrameAdapter;
import app.player.speed.SpeedChangeListener;
import app.player.speed.SpeedListAdapter;
import app.player.speed.SpeedMapAdapter;
import app.player.speed.SpeedSelectListener;
import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.util.PreferencesHelper;
import app.util.ViewUtilKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Call;

/**
 * The stream player of a YouTube video (the extras "videoJson" and "apiresponse", whose data.link
 * is the YouTube id): asks YouTube's player endpoint for the video's streams and plays them, with
 * its controls (seek, lock, full screen, speed and quality popups), the video's chat with its lock
 * state and the viewer's presence, and its bookmarks and index.
 */
public class ExoYoutubeActivity extends MyAppBaseActivity implements SpeedChangeListener, SpeedSelectListener, ApiCaller.ApiCallback {
    /** Accepts cookies only from the server that sent them, as the other player does. */
    public static CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    /**
     * Serves both as the request url and as the key that getAPIB and SuccessCallBack compare
     * against; any other url is handled there as a deletion.
     */
    static final String ADD_INDEX = "https://api.app.example/index.php/api/poll/add_video_index";
    static final String DELETE_INDEX = "https://api.app.example/index.php/api/poll/delete_video_index";

    /**
     * Null until playVideo first builds the player; showDialog, seekPlayer, onSpeedChanged, onStop
     * and onDestroy all check for null before using it.
     */
    public ExoPlayer exoPlayer;
    public DefaultTrackSelector trackSelector;
    public PlayerView playerView;
    public View progressBar;
    public View goLiveButton;

    // urls to play: the live stream's manifests, else the chosen quality's video url
    public boolean isStreamUrl;
    /**
     * The three urls start as empty strings and are only replaced by optString results, which also
     * yield "" when a key is missing.
     */
    public String streamUrl = "";
    public String secondStreamUrl = "";
    public String videoUrl = "";

    // bookmarks and index
    public ApiCaller apiClient;
    /**
     * The index_id that getAPIB sends for a deletion; it must be set before that call is made.
     */
    public String indexId = "";
    /**
     * The bookmarkList row that SuccessCallBack removes once a deletion succeeds.
     */
    public int deletePosition;
    /**
     * Declared final so the adapters built over them keep seeing the same list; bookmarkAdapter
     * wraps bookmarkList, and a new TimeFrameAdapter wraps indexList each time the index tab is
     * shown.
     */
    public final List<VideoTimeFramePojo> bookmarkList = new ArrayList<>();
    public final List<VideoTimeFramePojo> indexList = new ArrayList<>();
    public BookmarkTimeAdapter bookmarkAdapter;
    /**
     * Set by the bookmark dialog just before the add request and read by getAPIB when it builds
     * that request.
     */
    public String bookmarkTime = "";
    public String bookmarkTitle = "";

    // chat: messages with their keys, the lock records, "1" until the first child arrives
    public ListAdapter chatAdapter;
    public RecyclerView chatRecyclerView;
    /** The class's common chat (1TOM); the viewer's own messages are copied there. */
    public DatabaseReference chatReference;
    /** Where this viewer's messages go and are read from: the common chat, or the viewer's own thread. */
    public DatabaseReference threadReference;
    public Query chatQuery;
    public ChildEventListener chatListener;
    /**
     * Replaced wholesale through updateChatList rather than mutated here.
     */
    public List<chatPojo> chatList = new ArrayList<>();
    public List<String> chatKeys = new ArrayList<>();
    public List<chatPojo> lockEvents = new ArrayList<>();
    /**
     * Changed only through setFirstLoad.
     */
    public String firstLoad = "1";
    /** "1" the chat is open, "2" locked. */
    public String chatLockState = "0";
    public View controlsLayout;
    public EditText messageInput;

    // the video and the viewer
    public Video video = new Video();
    /**
     * An empty node means the video has no chat: the chat tab is hidden and listenToChat is never
     * called.
     */
    public String chatNode = "";
    public String courseId = "";
    public String username = "";
    public Data userInfo;
    public DatabaseReference presenceRef;
    /**
     * sendMessage launches the StreamPresenceCoroutine on each send while this flag is false.
     */
    public boolean interactSent;
    public String videoId = "";

    // controls
    public View controllerRoot;
    public View unlockIcon;
    public boolean controlsLocked;
    /**
     * Set by onConfigurationChanged from the orientation and cleared by exitFullscreen.
     */
    public boolean isFullscreen;
    public ImageView fullscreenIcon;
    public ScaleGestureDetector scaleDetector;
    /**
     * Takes over playerRoot in landscape; its dismiss listener, set in onCreate, returns
     * playerRoot to playerHolder.
     */
    public StreamFullscreenDialog fullscreenDialog;
    public ViewGroup playerHolder;
    public View playerRoot;
    /**
     * The pinch zoom factor, held between 1 and 3 by the scale listener.
     */
    private float zoom = 1f;

    // tabs
    public TextView chatTab;
    public TextView bookmarkTab;
    public TextView indexTab;

    // popups
    public PopupWindow qualityPopup;
    public SpeedMapAdapter qualityAdapter;
    public PopupWindow speedPopup;
    public View speedAnchor;
    public Map<String, String> urlMap;
    public ArrayList<UrlObject> speedOptions = AppUtils.getSpeedList();
    /**
     * An index into speedOptions, updated by onSpeedChanged.
     */
    public int selectedSpeedIndex = 3;
    public SpeedListAdapter speedAdapter;

    /**
     * Hides the progress bar once playback is ready; on a playback error it hides the bar and
     * shows the error toast.
     */
    public final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY) progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            progressBar.setVisibility(View.GONE);
            new ErrorToastRunnable(ExoYoutubeActivity.this).run();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_youtube);
        String videoJson = getIntent().getStringExtra("videoJson");
        // Without the extra, video stays the empty default Video, and the getters below read its
        // defaults.
        if (videoJson != null && !videoJson.isEmpty()) video = new Gson().fromJson(videoJson, Video.class);
        videoId = video.getId();
        chatNode = video.getChat_node() == null ? "" : video.getChat_node();
        courseId = video.getPayloadData().getCourse_id();
        // An empty or "0" user id is replaced with the id from the stored user data.
        if (MyApp.userId.isEmpty() || MyApp.userId.equals("0")) MyApp.userId = PreferencesHelper.getInstance().getUserData().getId();
        userInfo = PreferencesHelper.getInstance().getUserData();
        // A missing chat_block is normalised to "0" before listenToChat compares it with "1".
        if (userInfo.getChat_block() == null) userInfo.setChat_block("0");
        // MyApp.username takes priority when it is non-empty; otherwise the stored profile's name
        // is used.
        username = MyApp.username != null && !MyApp.username.isEmpty() ? MyApp.username : userInfo.getName();
        apiClient = new ApiCaller(this, this);

        // the player and its controller
        playerHolder = findViewById(R.id.yt_player_holder);
        playerRoot = findViewById(R.id.yt_player_root);
        playerView = findViewById(R.id.yt_player_view);
        progressBar = findViewById(R.id.progress_bar);
        ((TextView) findViewById(R.id.video_name)).setText(video.getTitle());
        View controller = playerView.findViewById(R.id.exo_controller);
        controllerRoot = controller.findViewById(R.id.rootPlayerCtrlView);
        unlockIcon = controller.findViewById(R.id.unlockIconBtn);
        fullscreenIcon = controller.findViewById(R.id.exo_fullscreen_icon);
        goLiveButton = controller.findViewById(R.id.tv_go_live);
        View lockButton = controller.findViewById(R.id.lockIcBtn);
        controller.findViewById(R.id.icon).setVisibility(View.GONE);
        View zoomLayout = playerView.findViewById(R.id.zoom_layout);
        // Zoom scales zoom_layout on both axes and is clamped to 1–3. For example, 2.5 × 1.5 =
        // 3.75 gives 3, and 1 × 0.5 stays at 1, so the video never shrinks below its normal size.
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                zoom = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), 3f));
                zoomLayout.setScaleX(zoom);
                zoomLayout.setScaleY(zoom);
                return true;
            }
        });
        playerView.setOnTouchListener(new ExoTouchListener(this));
        ViewUtilKt.singleClick(controller.findViewById(R.id.exo_rew_new), 500L, new ExoSeekBackListener(this));
        ViewUtilKt.singleClick(controller.findViewById(R.id.exo_ffwd_new), 500L, new ExoSeekForwardListener(this));
        ViewUtilKt.singleClick(goLiveButton, 500L, new SeekToEndLambda(this));
        ViewUtilKt.singleClick(lockButton, 500L, new ExoLockScreenListener(this));
        ViewUtilKt.singleClick(unlockIcon, 500L, new ShowLayoutLambda(this));
        ViewUtilKt.singleClick(controller.findViewById(R.id.quality), 500L, new SpeedPopupLambda(this));
        controller.findViewById(R.id.qualitysection).setOnClickListener(new QualityClickListener(this));
        ViewUtilKt.singleClick(controller.findViewById(R.id.exo_fullscreen_button), 500L, new ExoFullscreenToggleListener(this));
        speedAnchor = findViewById(R.id.yt_speed);
        ViewUtilKt.singleClick(speedAnchor, 500L, new SpeedMenuLambda(this));
        fullscreenDialog = new StreamFullscreenDialog(this);
        // The dialog holds playerRoot as its content, so the view is first removed from that
        // parent and then re-added to playerHolder; a View can have only one parent, and addView
        // fails while it still has one.
        fullscreenDialog.setOnDismissListener(dialog -> {
            ((ViewGroup) playerRoot.getParent()).removeView(playerRoot);
            playerHolder.addView(playerRoot);
        });

        // the reply: the YouTube id, the controls allowed, the index and the viewer's bookmarks
        String youtubeId = "";
        // Any failure here, including a missing extra, is caught as a whole. youtubeId then stays
        // "", and the index and bookmark lists keep whatever was added before the failure.
        try {
            JSONObject data = new JSONObject(getIntent().getStringExtra("apiresponse")).getJSONObject("data");
            youtubeId = data.optString("link");
            JSONObject controls = data.optJSONObject("player_controls");
            // The lock button is shown only when player_controls.lock is exactly "1".
            lockButton.setVisibility(controls != null && "1".equals(controls.optString("lock")) ? View.VISIBLE : View.GONE);
            Metarespo meta = new Gson().fromJson(data.getJSONObject("content_meta").toString(), Metarespo.class);
            // Both lists are filled before the tabs are set up and the adapters are built, so the
            // index tab's visibility and the initial adapters already reflect them.
            if (meta.getIndex() != null) indexList.addAll(meta.getIndex());
            if (meta.getBookmark() != null) bookmarkList.addAll(meta.getBookmark());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // the tabs: the chat when the video has one, the bookmarks, the index when it has entries
        chatTab = findViewById(R.id.chat_btn);
        bookmarkTab = findViewById(R.id.bookmark_btn);
        indexTab = findViewById(R.id.index_btn);
        chatTab.setVisibility(chatNode.isEmpty() ? View.GONE : View.VISIBLE);
        indexTab.setVisibility(indexList.isEmpty() ? View.GONE : View.VISIBLE);
        // Each tab shows itself when clicked; the lambda returns Unit because singleClick takes a
        // Kotlin function.
        for (TextView tab : new TextView[]{chatTab, bookmarkTab, indexTab}) ViewUtilKt.singleClick(tab, 500L, v -> {
            showTab(tab);
            return kotlin.Unit.INSTANCE;
        });
        bookmarkAdapter = new BookmarkTimeAdapter(this, bookmarkList, "Liveaws");
        chatRecyclerView = findViewById(R.id.yt_chat_list);
        LinearLayoutManager chatLayout = new LinearLayoutManager(this);
        // Fills the list from the bottom, so the newest messages sit just above the input.
        chatLayout.setStackFromEnd(true);
        chatRecyclerView.setLayoutManager(chatLayout);
        chatAdapter = new ChatAdapter(this);
        chatRecyclerView.setAdapter(chatAdapter);
        controlsLayout = findViewById(R.id.linearLayout);
        messageInput = findViewById(R.id.et_message);
        ViewUtilKt.singleClick(findViewById(R.id.iv_send), 500L, v -> {
            sendMessage();
            return kotlin.Unit.INSTANCE;
        });
        // The initial tab is the chat when a node exists, otherwise the bookmarks. This call must
        // follow the adapter setup because showTab attaches bookmarkAdapter.
        if (!chatNode.isEmpty()) listenToChat();
        showTab(chatNode.isEmpty() ? bookmarkTab : chatTab);

        // the streams of the YouTube video
        YoutubeDownloader.getVideoInfo(youtubeId, new YoutubeCallback() {
            @Override
            public void onError(Throwable throwable) {
                // The callbacks may arrive off the main thread, so both hop to the UI thread
                // before touching views or the player.
                runOnUiThread(new ErrorToastRunnable(ExoYoutubeActivity.this));
            }

            @Override
            public void onFinished(Object result) {
                runOnUiThread(() -> setStreams(((VideoInfo) result).details().getJsonVideo()));
            }
        });
    }

    /**
     * Takes the player response's streams: a live stream's manifests, and the formats as the
     * qualities of the quality popup, lowest first; then plays what LoadVideoRunnable picks.
     */
    public void setStreams(String playerResponse) {
        // The YouTube reply can arrive after the activity has been destroyed; without this guard a
        // player would be built for a dead screen.
        if (isDestroyed()) return;
        try {
            // Without streamingData the urls keep their previous values, but playback is still
            // attempted below.
            JSONObject streaming = new JSONObject(playerResponse).optJSONObject("streamingData");
            if (streaming != null) {
                streamUrl = streaming.optString("hlsManifestUrl");
                secondStreamUrl = streaming.optString("dashManifestUrl");
                JSONArray formats = streaming.optJSONArray("formats");
                List<JSONObject> qualities = new ArrayList<>();
                for (int i = 0; formats != null && i < formats.length(); i++) qualities.add(formats.getJSONObject(i));
                // Sorts ascending by the number in the quality label. For example, "360p" against
                // "720p60" gives 360 − 720 < 0, so 360p comes first.
                Collections.sort(qualities, new FunctionComparator((Function2<JSONObject, JSONObject, Integer>) (a, b) -> height(a) - height(b)));
                urlMap = new LinkedHashMap<>();
                // The LinkedHashMap keeps the sorted order. A duplicate label overwrites the url
                // but keeps the position where that label first appeared.
                for (JSONObject quality : qualities) urlMap.put(quality.optString("qualityLabel"), quality.optString("url"));
                if (!urlMap.isEmpty()) {
                    // The first entry, the lowest quality, becomes the initial video url.
                    videoUrl = urlMap.values().iterator().next();
                    buildQualityPopup();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so LoadVideoRunnable always sees whatever urls are set
        // at this point.
        new LoadVideoRunnable(this).run();
    }

    /** The lines of a quality label such as "720p60" (720); 0 without a number. */
    private static int height(JSONObject format) {
        // The regex removes everything from the first non-digit onward, and the "0" prefix keeps
        // the parse valid on empty input. For example, "720p60" becomes "720", then "0720", which
        // is 720; an empty label, or one that starts with a letter, becomes "0", which is 0.
        return Integer.parseInt("0" + format.optString("qualityLabel").replaceAll("\\D.*", ""));
    }

    private void buildQualityPopup() {
        // The keys are the insertion indexes 0..n−1, so positions in the popup follow urlMap's
        // lowest-first order. Only the entry whose url equals videoUrl is marked as selected.
        HashMap<Integer, UrlObject> qualities = new HashMap<>();
        for (Map.Entry<String, String> entry : urlMap.entrySet()) {
            UrlObject quality = new UrlObject();
            quality.setTitle(entry.getKey());
            quality.setUrl(entry.getValue());
            quality.setSelected(entry.getValue().equals(videoUrl));
            qualities.put(qualities.size(), quality);
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_speed, null);
        qualityAdapter = new SpeedMapAdapter(this, qualities, this);
        ((RecyclerView) view.findViewById(R.id.speed_recyclerview)).setAdapter(qualityAdapter);
        // The width is 150 dp converted to pixels; on a density-2 screen that is 300 px. The final
        // true makes the popup focusable.
        qualityPopup = new PopupWindow(view, (int) (150 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        qualityPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_rectangle_gray));
    }

    /** The chosen quality plays on from where the video was. */
    @Override
    public void onSpeedSelected(int position) {
        // Called by qualityAdapter, which was created with this activity as its listener. The
        // position indexes the adapter's urls, and playVideo's saved position keeps playback going
        // from the same point.
        videoUrl = qualityAdapter.urls.get(position).getUrl();
        new LoadVideoRunnable(this).run();
        new Handler(Looper.getMainLooper()).postDelayed(new DismissSecondWindowRunnable(this), 250);
    }

    /**
     * The chat pane and the shared recycler_view are mutually exclusive, and the bookmark button
     * appears only on the bookmarks tab. The index adapter is rebuilt on every visit, while
     * choosing the chat tab leaves the list's adapter unchanged.
     */
    private void showTab(TextView chosen) {
        for (TextView tab : new TextView[]{chatTab, bookmarkTab, indexTab}) tab.setTextColor(tab == chosen ? Color.BLACK : Color.GRAY);
        findViewById(R.id.yt_chat_pane).setVisibility(chosen == chatTab ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setVisibility(chosen == chatTab ? View.GONE : View.VISIBLE);
        findViewById(R.id.btnBookmarkFab).setVisibility(chosen == bookmarkTab ? View.VISIBLE : View.GONE);
        if (chosen == bookmarkTab) list.setAdapter(bookmarkAdapter);
        if (chosen == indexTab) list.setAdapter(new TimeFrameAdapter(this, indexList, "live"));
    }

    /**
     * Listens to the chat from now on: the common chat when the class chats as a group, else the
     * viewer's own thread with the teacher; writes the viewer's presence; a blocked viewer or a
     * locked chat starts without the input.
     */
    private void listenToChat() {
        // Every path lives under chat_master/<chatNode>. The common chat is its 1TOM child, and a
        // private thread is 1TO1/<userId>.
        DatabaseReference chat = FirebaseDatabase.getInstance("https://chat-db.example/").getReference().child("chat_master/" + chatNode);
        chatReference = chat.child("1TOM");
        boolean group = "1".equals(AppState.groupChat);
        threadReference = group ? chatReference : chat.child("1TO1/" + MyApp.userId);
        chatListener = group ? new FilteredChatChildListener(this) : new StreamPrivateChatListener(this);
        // The query starts at the current timestamp, ordered by date, so earlier messages are
        // never delivered.
        chatQuery = threadReference.orderByChild("date").startAt(MyApp.getTimestamp());
        chatQuery.addChildEventListener(chatListener);
        // Either a blocked viewer or a locked chat hides the input from the start and records
        // state "2".
        if ("1".equals(userInfo.getChat_block()) || "1".equals(video.getIs_chat_lock())) {
            setChatLockState("2");
            lockChat();
        }
        presenceRef = FirebaseDatabase.getInstance("https://chat-db.firebaseio.example/").getReference()
                .child("chat_master/").child(chatNode).child("User").child(MyApp.userId);
        // Reads the viewer's presence node once and hands the result to OnlineStatusListener.
        presenceRef.addListenerForSingleValueEvent(new OnlineStatusListener(this));
    }

    private void sendMessage() {
        String text = messageInput.getText().toString();
        // Whitespace-only text is rejected, but accepted text is sent untrimmed.
        if (text.trim().isEmpty()) {
            AppUtils.showSnackbar(messageInput, "Please enter your query first.");
            return;
        }
        // the first message marks the viewer as interacting
        if (!interactSent)
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new StreamPresenceCoroutine(this, null));
        chatPojo message = new chatPojo(MyApp.userId, text, username, MyApp.getTimestamp(), "1", userInfo.getProfilePicture(), "1", "text", courseId);
        // Messages posted straight to the common chat carry an empty firebase_id.
        if (threadReference == chatReference) message.setFirebase_id("");
        // push() creates a new child key under the thread for each message.
        threadReference.push().setValue(message);
        messageInput.setText("");
        AppUtils.hideKeyboard(this);
    }

    /** The bookmark button: pauses the video and asks a title for a bookmark at this time. */
    public void showDialog(View view) {
        if (exoPlayer == null) {
            Toast.makeText(this, "Player is not initialize yet", Toast.LENGTH_SHORT).show();
            return;
        }
        exoPlayer.setPlayWhenReady(false);
        // Converts the position from milliseconds to seconds, then formats it as hh:mm:ss. For
        // example, 3725 s gives 01:02:05, from 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5.
        long seconds = exoPlayer.getCurrentPosition() / 1000;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so only its two buttons close it, and the video stays
        // paused until a bookmark is added.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_bookmark_dialog);
        ((TextView) dialog.findViewById(R.id.text_dialog_time)).setText("Time :" + time);
        EditText title = dialog.findViewById(R.id.nameTV);
        dialog.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new DialogDismissListener(dialog, this));
        dialog.findViewById(R.id.btn_dialog_submit).setOnClickListener(v -> {
            // An empty title keeps the dialog open.
            if (title.getText().length() == 0) {
                Toast.makeText(this, "Add Title", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            AppUtils.showProgress(this);
            // Both fields must be set before callApi, because getAPIB reads them when it builds
            // the request.
            bookmarkTime = time;
            bookmarkTitle = title.getText().toString();
            apiClient.callApi(ADD_INDEX, "", false, false);
        });
        dialog.show();
    }

    @Override
    public Call<String> getAPIB(String url, String tag, ApiService apiService) {
        EncryptionData data = new EncryptionData();
        if (ADD_INDEX.equals(url)) {
            data.setVideo_id(videoId);
            data.setTime(bookmarkTime);
            data.setInfo(bookmarkTitle);
            return apiService.addVideoIndex(EncryptionUtils.encrypt(new Gson().toJson(data)));
        }
        data.setIndex_id(indexId);
        return apiService.deleteVideoIndex(EncryptionUtils.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject json, String url, String tag, boolean flag) {
        AppUtils.hideProgress();
        // Any status other than "true" (case-insensitive) goes to the shared error handler with
        // the reply's auth_code and message.
        if (!"true".equalsIgnoreCase(json.optString("status"))) {
            ViewUtilKt.handleApiError(this, json.optString("auth_code"), json.optString("message"), false);
        } else if (ADD_INDEX.equals(url)) {
            // The new bookmark is parsed from the reply's data and appended to the list. Playback
            // resumes only if the player is ready, so a buffering or ended player stays as it was.
            bookmarkList.add(new Gson().fromJson(json.toString(), Addindex.class).getData());
            bookmarkAdapter.notifyItemInserted(bookmarkList.size() - 1);
            if (exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_READY) exoPlayer.setPlayWhenReady(true);
        } else {
            // Depends on deletePosition still pointing at the deleted row when the reply arrives.
            bookmarkList.remove(deletePosition);
            bookmarkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ErrorCallBack(String message, String url, String tag) {
        // On failure only the progress is hidden; the bookmark fields keep their values and the
        // video stays paused.
        AppUtils.hideProgress();
    }

    /** Shows the chat's input again. */
    public static void unlockChat(ExoYoutubeActivity activity) {
        if (activity.controlsLayout != null) activity.controlsLayout.setVisibility(View.VISIBLE);
    }

    /** Hides the chat's input. */
    public void lockChat() {
        if (controlsLayout != null) controlsLayout.setVisibility(View.GONE);
    }

    public void setChatLockState(String state) {
        chatLockState = state;
    }

    public void setFirstLoad(String firstLoad) {
        this.firstLoad = firstLoad;
    }

    public void updateChatList(List<chatPojo> list) {
        chatList = list;
    }

    /**
     * The position is in milliseconds; before the player exists, the user gets a toast instead of
     * a seek.
     */
    public void seekPlayer(int position) {
        if (exoPlayer != null) exoPlayer.seekTo(position);
        else Toast.makeText(this, "please wait player is not ready", Toast.LENGTH_SHORT).show();
    }

    public void exitFullscreen() {
        isFullscreen = false;
        // Only forces portrait and resets the icon; restoring the player from the dialog is left
        // to onConfigurationChanged and the dialog's dismiss listener.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (fullscreenIcon != null) fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fullscreen));
    }

    /** In landscape the video fills the screen in the full-screen dialog; in portrait it is back in place. */
    @Override
    public void onConfigurationChanged(@NonNull Configuration config) {
        super.onConfigurationChanged(config);
        isFullscreen = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this, isFullscreen ? R.drawable.fullscreenexit : R.drawable.fullscreen));
        if (!isFullscreen) {
            fullscreenDialog.dismiss();
        } else if (!fullscreenDialog.isShowing()) {
            playerHolder.removeView(playerRoot);
            fullscreenDialog.setContentView(playerRoot);
            fullscreenDialog.show();
        }
    }

    /**
     * Plays the stream url (the second one when the first is empty), or else the video url, from
     * the media host (through the myapp.backend setting), on from where the video was.
     */
    public void playVideo(String videoUrl, String streamUrl, String secondStreamUrl, boolean isStream) {
        // A non-stream play uses videoUrl. A stream uses streamUrl, falling back to
        // secondStreamUrl when streamUrl is null or empty.
        String url = !isStream ? videoUrl : streamUrl == null || streamUrl.isEmpty() ? secondStreamUrl : streamUrl;
        // The player is built once and reused, so later calls, such as a quality change, only swap
        // the media item.
        if (exoPlayer == null) {
            trackSelector = new DefaultTrackSelector(this);
            exoPlayer = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            exoPlayer.addListener(playerListener);
            playerView.setPlayer(exoPlayer);
        }
        // The position is read before the new item replaces the old one. Seeking only when it is
        // greater than 0 lets a quality switch continue in place, while a first load starts from
        // 0.
        long position = exoPlayer.getCurrentPosition();
        exoPlayer.setMediaItem(MediaItem.fromUri(MyApp.routeToBackend(url)));
        if (position > 0) exoPlayer.seekTo(position);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        // a live stream can go to its live edge
        goLiveButton.setVisibility(isStream ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSpeedChanged(int position) {
        selectedSpeedIndex = position;
        if (speedPopup != null && speedPopup.isShowing())
            new Handler(Looper.getMainLooper()).postDelayed(new DismissWindowRunnable(this), 250);
        speedOptions.get(position).setSelected(true);
        String title = speedOptions.get(position).getTitle();
        // "Normal" maps to 1; any other title drops its "x" and is parsed, so "1.5x" gives 1.5.
        // The pitch stays at 1.
        float speed = title.equalsIgnoreCase("Normal") ? 1f : Float.parseFloat(title.replace("x", ""));
        if (exoPlayer != null) exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1f));
    }

    @Override
    protected void onStop() {
        // Pauses playback whenever the screen is no longer visible.
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops chat updates, writes the server time to the viewer's "online" node, dismisses the
        // full-screen dialog, and releases the player, setting the field back to null.
        super.onDestroy();
        if (chatQuery != null) chatQuery.removeEventListener(chatListener);
        if (presenceRef != null) presenceRef.child("online").setValue(ServerValue.TIMESTAMP);
        fullscreenDialog.dismiss();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
