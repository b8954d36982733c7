package com.myapp.android.player;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ListAdapter;

import com.google.firebase.database.DatabaseReference;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.model.chatPojo;

import java.util.ArrayList;
import java.util.List;

import app.databinding.CourseDetailBinding;
import app.util.PreferencesHelper;

/**
 * The live YouTube player with chat, as its listeners in app/player use it: the chat list with its
 * keys, the lock records and state, the first-load flag and the viewer's presence. Nothing in the
 * app starts it yet.
 */
public class YoutubeEmdedActivity extends AppCompatActivity {
    public CourseDetailBinding binding;
    public ListAdapter chatAdapter;
    public DatabaseReference chatReference;
    public DatabaseReference presenceRef;
    public List<chatPojo> messageList = new ArrayList<>();
    public List<String> messageKeys = new ArrayList<>();
    public List<chatPojo> lockMessageList = new ArrayList<>();
    /** "1" until the first chat child has arrived. */
    public String loadState = "";
    /** "1" the chat is open, "2" locked. */
    public String chatStatus = "0";
    public boolean isInteracted;
    public String userName = "";

    /** The signed-in user. */
    public Data getUserData() {
        return PreferencesHelper.getInstance().getUserData();
    }

    public static void showChatUnlocked(YoutubeEmdedActivity activity) {
        if (activity.binding != null) activity.binding.footer.setVisibility(View.VISIBLE);
    }

    public void showChatLocked() {
        if (binding != null) binding.footer.setVisibility(View.GONE);
    }

    public void updateChatStatus(String status) {
        chatStatus = status;
    }

    public void updateLoadState(String state) {
        loadState = state;
    }

    public void updateMessageList(List<chatPojo> list) {
        messageList = list;
    }
}
