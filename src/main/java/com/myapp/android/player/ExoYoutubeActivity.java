package com.myapp.android.player;

import android.content.pm.ActivityInfo;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.firebase.database.DatabaseReference;
import com.myapp.android.R;
import com.myapp.android.model.UrlObject;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.model.chatPojo;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.player.speed.SpeedChangeListener;
import app.player.speed.SpeedListAdapter;
import app.sync.ApiCaller;
import app.util.AppUtils;

/**
 * The player of stream and video urls with live chat, as its listeners in app/player use it: the
 * player and its track selector, the url choice, the chat list and lock state, presence, bookmark
 * deletion, the control views and the speed and quality popups. Nothing in the app starts it yet.
 */
public class ExoYoutubeActivity extends AppCompatActivity implements SpeedChangeListener {
    /** Accepts cookies only from the server that sent them, as the other player does. */
    public static CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);

    public ExoPlayer exoPlayer;
    public DefaultTrackSelector trackSelector;

    // urls to play
    public boolean isStreamUrl;
    public String streamUrl = "";
    public String secondStreamUrl = "";
    public String videoUrl = "";

    // bookmarks
    public ApiCaller apiClient;
    public String indexId = "";
    public int deletePosition;

    // chat: messages with their keys, the lock records, "1" until the first child arrives
    public ListAdapter chatAdapter;
    public RecyclerView chatRecyclerView;
    public DatabaseReference chatReference;
    public List<chatPojo> chatList = new ArrayList<>();
    public List<String> chatKeys = new ArrayList<>();
    public List<chatPojo> lockEvents = new ArrayList<>();
    public String firstLoad = "";
    /** "1" the chat is open, "2" locked. */
    public String chatLockState = "0";
    public View controlsLayout;

    // presence
    public Data userInfo;
    public DatabaseReference presenceRef;
    public boolean interactSent;
    public String videoId = "";

    // controls
    public View controllerRoot;
    public View unlockIcon;
    public boolean controlsLocked;
    public boolean isFullscreen;
    public ImageView fullscreenIcon;
    public ScaleGestureDetector scaleDetector;

    // popups
    public PopupWindow popupWindow;
    public PopupWindow secondPopupWindow;
    public PopupWindow qualityPopup;
    public PopupWindow speedPopup;
    public View speedAnchor;
    public Map<String, String> urlMap;
    public ArrayList<UrlObject> speedOptions = AppUtils.getSpeedList();
    public int selectedSpeedIndex = 3;
    public SpeedListAdapter speedAdapter;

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

    public void seekPlayer(int position) {
        if (exoPlayer != null) exoPlayer.seekTo(position);
        else Toast.makeText(this, "please wait player is not ready", Toast.LENGTH_SHORT).show();
    }

    public void exitFullscreen() {
        isFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (fullscreenIcon != null) fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fullscreen));
    }

    /** Plays the stream url (the second one when the first is empty), or else the video url. */
    public void playVideo(String videoUrl, String streamUrl, String secondStreamUrl, boolean isStream) {
        String url = !isStream ? videoUrl : streamUrl == null || streamUrl.isEmpty() ? secondStreamUrl : streamUrl;
        if (exoPlayer != null) exoPlayer.release();
        trackSelector = new DefaultTrackSelector(this);
        exoPlayer = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        exoPlayer.setMediaItem(MediaItem.fromUri(url));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onSpeedChanged(int position) {
        selectedSpeedIndex = position;
        speedOptions.get(position).setSelected(true);
        String title = speedOptions.get(position).getTitle();
        float speed = title.equalsIgnoreCase("Normal") ? 1f : Float.parseFloat(title.replace("x", ""));
        if (exoPlayer != null) exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1f));
        if (speedPopup != null && speedPopup.isShowing()) speedPopup.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
