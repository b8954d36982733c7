package app.player.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.utils.MyApp;
import h.s.b.Intrinsics;

/**
 * Keeps the user's presence node in step: it writes a full record when the node is empty or holds
 * another id, and otherwise only sets the online flag.
 */
public final class OnlinePresenceListener implements ValueEventListener {
    public final AwsExoActivity activity;

    public OnlinePresenceListener(AwsExoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        String json;
        // An empty node with a zero timestamp writes nothing, so presence is only created once a
        // timestamp is set.
        if (dataSnapshot.c() == null) {
            if (MyApp.timestamp != 0) {
                OnlineUser onlineUser = new OnlineUser(activity.username, activity.userInfo.getProfilePicture(), "1", "true", MyApp.userId, activity.userInfo.getMobile(), "0", MyApp.timestamp, activity.userInfo.getChat_block());
                DatabaseReference presenceRef = activity.presenceRef;
                presenceRef.m(onlineUser);
            }
            return;
        }

        Gson gson = new Gson();
        json = gson.g(dataSnapshot.c());
        OnlineUser storedUser = new Gson().fromJson(json, OnlineUser.class);

        // A record that has this user's id is kept as is. Only its online field changes to "true",
        // so the other stored fields are not overwritten.
        if (storedUser.getId() != null && Intrinsics.areEqual(storedUser.getId(), MyApp.userId)) {
            DatabaseReference presenceRef = activity.presenceRef;
            presenceRef.j("online").m("true");
        } else if (MyApp.timestamp != 0) {
            OnlineUser onlineUser = new OnlineUser(activity.username, activity.userInfo.getProfilePicture(), "1", "true", MyApp.userId, activity.userInfo.getMobile(), "0", MyApp.timestamp, activity.userInfo.getChat_block());
            DatabaseReference presenceRef = activity.presenceRef;
            presenceRef.m(onlineUser);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Nothing to do when the listener is cancelled.
    }
}
