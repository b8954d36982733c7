/*
 * Completes an in-app update that has already been downloaded, using the update helper held by the
 * theme activity. On click it takes the helper's AppUpdateManager, asks it to complete the update,
 * and then unregisters the helper as a listener on that manager.
 */
package app.theme.listeners;

import android.view.View;

import app.ui.AppUpdateViewModel;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.myapp.android.theme.activity.ThemeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateClickListener implements View.OnClickListener {
    public final ThemeActivity activity;

    public AppUpdateClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ThemeActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        AppUpdateViewModel updateHelper = activity.updateHelper;
        // A null helper ends the click with no effect.
        if (updateHelper == null) {
            return;
        }

        AppUpdateManager appUpdateManager2 = updateHelper.appUpdateManager;
        if (appUpdateManager2 != null) {
            appUpdateManager2.completeUpdate();
        }
        AppUpdateManager appUpdateManager = updateHelper.appUpdateManager;
        if (appUpdateManager != null) {
            // Unregistering stops the helper from getting further callbacks from this manager once
            // completion has been requested.
            appUpdateManager.unregisterListener(updateHelper);
        }
    }
}
