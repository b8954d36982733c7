/*
 * Which constructor builds the listener decides how it behaves. The AWS form reads the presence
 * node once, maps it to an OnlineUser and writes back using MyApp.userId and MyApp.timestamp. The
 * YouTube form only edits the interact child. Both forms write through the owning activity's
 * presenceRef.
 */
package app.player.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.gson.Gson;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.player.ExoYoutubeActivity;
import com.myapp.android.utils.MyApp;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the user's presence node in step: it writes a full record when the node is empty or holds
 * another id, and otherwise only sets the online flag. For ExoYoutubeActivity it instead marks the
 * user as interacting (interact "1").
 */
public final class OnlinePresenceListener implements ValueEventListener {
    /**
     * Exactly one of the two activity fields is non-null, and onDataChange tests youtubeActivity
     * to pick the branch.
     */
    public final AwsExoActivity activity;

    public final ExoYoutubeActivity youtubeActivity;

    public OnlinePresenceListener(AwsExoActivity activity) {
        this.activity = activity;
        this.youtubeActivity = null;
    }

    public OnlinePresenceListener(ExoYoutubeActivity activity) {
        this.activity = null;
        this.youtubeActivity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (youtubeActivity != null) {
            markInteracting(dataSnapshot);
            return;
        }
        String json;
        if (dataSnapshot.getValue() == null) {
            // A timestamp of zero leaves an empty node empty, so no record is written until a
            // timestamp has been set.
            if (MyApp.timestamp != 0) {
                OnlineUser onlineUser = new OnlineUser(activity.username, activity.userInfo.getProfilePicture(), "1", "true", MyApp.userId, activity.userInfo.getMobile(), "0", MyApp.timestamp, activity.userInfo.getChat_block());
                DatabaseReference presenceRef = activity.presenceRef;
                presenceRef.setValue(onlineUser);
            }
            return;
        }

        Gson gson = new Gson();
        // The raw value, a tree of maps, goes through Gson to JSON and back to fill an OnlineUser.
        json = gson.toJson(dataSnapshot.getValue());
        OnlineUser storedUser = new Gson().fromJson(json, OnlineUser.class);

        // A stored record with a null id counts as another user's and is replaced in full.
        if (storedUser.getId() != null && Intrinsics.areEqual(storedUser.getId(), MyApp.userId)) {
            DatabaseReference presenceRef = activity.presenceRef;
            // Only the online child is written, so the rest of the user's stored record stays as
            // it is.
            presenceRef.child("online").setValue("true");
        } else if (MyApp.timestamp != 0) {
            OnlineUser onlineUser = new OnlineUser(activity.username, activity.userInfo.getProfilePicture(), "1", "true", MyApp.userId, activity.userInfo.getMobile(), "0", MyApp.timestamp, activity.userInfo.getChat_block());
            DatabaseReference presenceRef = activity.presenceRef;
            presenceRef.setValue(onlineUser);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Nothing to do when the listener is cancelled.
    }

    private void markInteracting(DataSnapshot dataSnapshot) {
        // An empty node is left alone in this branch, and no record is created for it.
        if (dataSnapshot.getValue() != null) {
            try {
                OnlineUser onlineUser = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), OnlineUser.class);
                if (onlineUser != null) {
                    String interact = onlineUser.getInteract();

                    // Interact of "0", an empty string or null all lead to the same write; any
                    // other value leaves the node and interactSent unchanged.
                    if (Intrinsics.areEqual(interact, "0")) {
                        youtubeActivity.interactSent = true;
                        youtubeActivity.presenceRef.child("interact").setValue("1");

                    } else if (Intrinsics.areEqual(interact, "") || interact == null) {
                        youtubeActivity.interactSent = true;
                        youtubeActivity.presenceRef.child("interact").setValue("1");

                    }
                }

            } catch (Exception e) {
                // A value that cannot be mapped to OnlineUser only prints its trace, and nothing
                // is written.
                e.printStackTrace();
            }
        }
    }
}
