/*
 * One-shot reader of this user's presence record. It parses the snapshot as an OnlineUser. When
 * the interact field is "0", empty or absent, it marks the activity's chat session as started and
 * writes "1" back to that field. Once the value is "1", a later read of the same record leaves the
 * session flag unchanged.
 */
package app.player.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.player.AwsExoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OnlineUserListener implements ValueEventListener {
    public final AwsExoActivity activity;
    public OnlineUserListener(AwsExoActivity awsExoActivity) {
        this.activity = awsExoActivity;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // A missing record (null value) is skipped; parse failures are printed and swallowed.
        if (dataSnapshot.getValue() != null) {
            try {
                OnlineUser onlineUser = dataSnapshot.getValue(OnlineUser.class);
                if (onlineUser != null) {
                    AwsExoActivity awsExoActivity = this.activity;
                    String interact = onlineUser.getInteract();
                    // Any other interact value, such as "1", changes nothing.
                    if (Intrinsics.areEqual(interact, "0")) {
                        awsExoActivity.chatSessionStarted = true;
                        DatabaseReference databaseReference = awsExoActivity.presenceRef;
                        Intrinsics.checkNotNull(databaseReference);
                        databaseReference.child("interact").setValue("1");
                    } else if (Intrinsics.areEqual(interact, "") || interact == null) {
                        awsExoActivity.chatSessionStarted = true;
                        DatabaseReference databaseReference2 = awsExoActivity.presenceRef;
                        Intrinsics.checkNotNull(databaseReference2);
                        databaseReference2.child("interact").setValue("1");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
