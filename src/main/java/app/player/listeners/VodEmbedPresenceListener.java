/*
 * Reacts to one read of the activity's presenceRef node and writes the current user's presence
 * there. An empty node gets a fresh OnlineUser record. A stored record whose id equals
 * MyApp.userId only has its "online" child set to "true". A record with any other id is
 * overwritten. Fresh records are written only when MyApp.timestamp is non-zero.
 */
package app.player.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.player.YoutubeVodEmdedActivity;
import com.myapp.android.utils.MyApp;

import kotlin.jvm.internal.Intrinsics;

public final class VodEmbedPresenceListener implements ValueEventListener {

    public final YoutubeVodEmdedActivity activity;

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        OnlineUser onlineUser;
        String json;
        if (dataSnapshot.getValue() == null) {
            if (MyApp.timestamp != 0) {
                onlineUser = new OnlineUser(activity.userName, activity.getUserInfo().getProfilePicture(), "1","true", MyApp.userId,activity.getUserInfo().getMobile(), "0", MyApp.timestamp,activity.getUserInfo().getChat_block());

                activity.presenceRef.setValue(onlineUser);
            }

        }else{
            // The raw snapshot value is serialized to JSON and parsed back, so Gson can map it
            // onto OnlineUser fields by name.
            json = new Gson().toJson(dataSnapshot.getValue());
            onlineUser = new Gson().fromJson(json,OnlineUser.class);
            if (onlineUser.getId() != null && Intrinsics.areEqual(onlineUser.getId(), MyApp.userId)) {
                activity.presenceRef.child("online").setValue("true");

            } else {
                // A null id also lands here, so a record with no id is replaced just like another
                // user's.
                if (MyApp.timestamp != 0) {
                    onlineUser = new OnlineUser(activity.userName,activity.getUserInfo().getProfilePicture(), "1", "true",MyApp.userId,activity.getUserInfo().getMobile(), "0", MyApp.timestamp,activity.getUserInfo().getChat_block());

                    activity.presenceRef.setValue(onlineUser);
                }

            }
        }
    }

    /**
     * Read failures are ignored, so no presence is written.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    public VodEmbedPresenceListener(YoutubeVodEmdedActivity activity) {
        this.activity = activity;
    }
}
