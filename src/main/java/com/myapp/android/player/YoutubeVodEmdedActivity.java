package com.myapp.android.player;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ListAdapter;

import com.google.firebase.database.DatabaseReference;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.model.chatPojo;

import java.util.ArrayList;
import java.util.List;

import app.databinding.MediaDetailBinding;
import app.util.PreferencesHelper;

/**
 * The recorded YouTube player with chat, as its listeners in app/player use it: the player view's
 * hints, the chat list with its keys, the lock records and state, the first-load flag and the
 * viewer's presence. Nothing in the app starts it yet.
 */
public class YoutubeVodEmdedActivity extends AppCompatActivity {
    /** How the player is shown. */
    public static int playerMode;

    public MediaDetailBinding binding;
    public ListAdapter chatAdapter;
    public DatabaseReference chatRef;
    public DatabaseReference presenceRef;
    public List<chatPojo> chatList = new ArrayList<>();
    public List<String> messageKeys = new ArrayList<>();
    public List<chatPojo> lockEvents = new ArrayList<>();
    /** "1" until the first chat child has arrived. */
    public String initialLoad = "";
    /** "1" the chat is open, "2" locked. */
    public String chatLockState = "0";
    public boolean interactEnabled;
    public String userName = "";

    /** The signed-in user. */
    public Data getUserInfo() {
        return PreferencesHelper.getInstance().getUserData();
    }

    public static void applyChatUnlockedState(YoutubeVodEmdedActivity activity) {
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
        chatList = list;
    }
}
