package app.player.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.player.YoutubeEmdedActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener that handles the user's interaction flag stored in Firebase.
 */
public final class InteractListener implements ValueEventListener {

    public final YoutubeEmdedActivity activity;
    
    public InteractListener(YoutubeEmdedActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the stored user data changes.
     * Sets the interaction flag to "1" when it is "0", empty or missing.
     * 
     * @param dataSnapshot Firebase data snapshot containing the user data
     */
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        
        if (dataSnapshot.getValue() != null) {
            try {
                // Parse the online user data from snapshot
                OnlineUser userData = CustomClassMapper.convertToCustomClass(dataSnapshot.getValue(), OnlineUser.class);
                
                if (userData != null) {
                    // Check user's interaction status
                    String interactionStatus = userData.getInteract();
                    
                    // Status "0" is marked as interacted and written back as "1".
                    if (Intrinsics.areEqual(interactionStatus, "0")) {
                        activity.isInteracted = true;
                        // Writing "1" triggers another change event, which leaves the flag alone.
                        activity.presenceRef.child("interact").setValue("1");
                        
                    } else if (interactionStatus == null || Intrinsics.areEqual(interactionStatus, "")) {
                        // Handle case where interaction status is null or empty
                        activity.isInteracted = true;
                        activity.presenceRef.child("interact").setValue("1");
                    }
                    // Any other value leaves the flag unchanged
                }
                
            } catch (Exception e) {
                // Mapping failures are logged and the event is dropped.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }
}
