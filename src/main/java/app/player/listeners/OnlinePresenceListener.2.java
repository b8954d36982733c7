package app.player.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OnlinePresenceListener implements ValueEventListener {

    public final ExoYoutubeActivity activity;

    /**
     * Only acts once the snapshot holds a value; an absent node is left untouched here.
     */
    @Override
    public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.c() != null) {
            try {
                // Conversion failures are caught below and only logged, so a malformed node leaves
                // interact unchanged.
                OnlineUser onlineUser = CustomClassMapper.convertToCustomClass(dataSnapshot.a_4.a.getValue(), OnlineUser.class);
                if (onlineUser != null) {
                    String interact = onlineUser.getInteract();

                    // "0", empty and null all lead to the same write, setting interact to "1" and
                    // recording that it was sent.
                    if (Intrinsics.areEqual(interact, "0")) {
                        activity.interactSent = true;
                        activity.presenceRef.j("interact").m("1");

                    } else if (Intrinsics.areEqual(interact, "") || interact == null) {
                        activity.interactSent = true;
                        activity.presenceRef.j("interact").m("1");

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancellation is ignored, so a lost listener is not reported or retried.
     */
    @Override
    public void onCancelled(@NotNull DatabaseError databaseError) {
    }

    public OnlinePresenceListener(ExoYoutubeActivity activity) {
        this.activity = activity;

    }
}
