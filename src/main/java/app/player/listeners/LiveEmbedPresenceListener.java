/*
 * Reconciles the user's presence record with a one-time read of the embed activity's presence
 * node. An empty node, or a record owned by another id, is overwritten with a full OnlineUser
 * built from the activity's user data and marked online; a record whose id matches the current
 * user only has its online child set to "true".
 */
package app.player.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.player.YoutubeEmdedActivity;
import com.myapp.android.utils.MyApp;

import kotlin.jvm.internal.Intrinsics;

public final class LiveEmbedPresenceListener implements ValueEventListener {
    public final YoutubeEmdedActivity activity;
    public LiveEmbedPresenceListener(YoutubeEmdedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null) {
            // A zero MyApp.timestamp suppresses the write and leaves the node empty.
            if (MyApp.timestamp != 0) {
                OnlineUser onlineUser = new OnlineUser(activity.userName, activity.getUserData().getProfilePicture(), "1", "true", MyApp.userId, activity.getUserData().getMobile(), "0", MyApp.timestamp, activity.getUserData().getChat_block());
                DatabaseReference databaseReference = activity.presenceRef;
                databaseReference.setValue(onlineUser);
            }
        } else {
            OnlineUser onlineUserDetails;
            // The raw snapshot value is round-tripped through Gson JSON to map it onto OnlineUser.
            String gsonStr = new Gson().toJson(dataSnapshot.getValue());
            onlineUserDetails = new Gson().fromJson(gsonStr, OnlineUser.class);
            if (onlineUserDetails.getId() != null && Intrinsics.areEqual(onlineUserDetails.getId(), MyApp.userId)) {
                DatabaseReference databaseReference2 = activity.presenceRef;
                databaseReference2.child("online").setValue("true");
            } else if (MyApp.timestamp != 0) {
                OnlineUser onlineUser = new OnlineUser(activity.userName, activity.getUserData().getProfilePicture(), "1", "true", MyApp.userId, activity.getUserData().getMobile(), "0", MyApp.timestamp, activity.getUserData().getChat_block());
                DatabaseReference databaseReference3 = activity.presenceRef;
                databaseReference3.setValue(onlineUser);
            }
        }
    }

    /**
     * Read errors are ignored, so no presence write happens.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
