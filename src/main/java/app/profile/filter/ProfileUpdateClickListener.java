/*
 * On a dialog button press, clears ProfileActivity's static pendingText, sets its static
 * shouldUpdate flag, sends the profile update request through the shared static apiCaller, and
 * closes the dialog.
 */
package app.profile.filter;

import android.content.DialogInterface;

import app.sync.ApiCaller;
import com.myapp.android.profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfileUpdateClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProfileActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ProfileActivity.pendingText = "";
        ProfileActivity.shouldUpdate = true;
        ApiCaller apiCaller = ProfileActivity.apiCaller;
        // A null apiCaller throws here, after both statics are set and before the dialog is
        // dismissed.
        Intrinsics.checkNotNull(apiCaller);
        apiCaller.callApi("https://api.appserver.example/index.php/api/users/update_profile", "", false, false);
        dialog.dismiss();
    }


}
