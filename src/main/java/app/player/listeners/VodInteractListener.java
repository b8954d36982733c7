/*
 * Reads the VOD activity's presence record once and turns interaction on when its interact field
 * is "0", empty or missing: interactEnabled becomes true and interact is written back as "1". Any
 * other value, such as "1", leaves both untouched.
 */
package app.player.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.player.YoutubeVodEmdedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VodInteractListener implements ValueEventListener {
    public final YoutubeVodEmdedActivity activity;

    public VodInteractListener(YoutubeVodEmdedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // An empty node means there is no record, and nothing changes.
        if (dataSnapshot.getValue() != null) {
            try {
                // A mapping failure is printed and swallowed, leaving interactEnabled as it was.
                OnlineUser onlineuser = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), OnlineUser.class);
                if (onlineuser != null) {
                    String interact = onlineuser.getInteract();
                    if (Intrinsics.areEqual(interact, "0")) {
                        activity.interactEnabled = true;
                        DatabaseReference databaseReference = activity.presenceRef;
                        databaseReference.child("interact").setValue("1");
                    } else if (Intrinsics.areEqual(interact, "") || interact == null) {
                        activity.interactEnabled = true;
                        DatabaseReference databaseReference2 = activity.presenceRef;
                        databaseReference2.child("interact").setValue("1");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read errors are ignored.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
