/*
 * Forwards a click on whatever view it is set on to the held profile activity's back handling, so
 * that view acts like the system back key.
 */
package app.profile.filter;

import android.view.View;

import com.myapp.android.profile.ProfileActivityNew;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileBackClickListener implements View.OnClickListener {
    public final ProfileActivityNew activity;

    public ProfileBackClickListener(ProfileActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivityNew activity = this.activity;
        // Throws if the activity reference is null, before any back handling runs.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

}
