/*
 * Reacts to a Boolean signal by starting the Play in-app update flow for ThemeActivity. On true it
 * follows activity.updateHelper to the stored update info and the update manager. When all of
 * these are present, it launches the flow with the activity's requestCode, so the result returns
 * to that activity. False, or any missing piece, does nothing.
 */
package app.theme.listeners;

import android.content.IntentSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.myapp.android.theme.activity.ThemeActivity;

import app.ui.AppUpdateViewModel;

public final class AppUpdateResultHandler extends Lambda implements Function1 {
   public  final  ThemeActivity activity;

    @Override
    public Object invoke(Object o) {
        Boolean it = (Boolean)o;
        // A null Boolean fails this check before the unboxing in the condition below.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            ThemeActivity  thisActivity = activity;
            AppUpdateViewModel updateViewModel = thisActivity.updateHelper;
            if (updateViewModel != null) {
                int requestCode = thisActivity.requestCode;
                Intrinsics.checkNotNullParameter(thisActivity, "activity");
                // Uses the value held at this moment; if no update info has arrived yet, nothing
                // is started.
                AppUpdateInfo updateInfo = (AppUpdateInfo)updateViewModel.updateInfo().getValue();
                if (updateInfo != null) {
                    AppUpdateManager appUpdateManager = updateViewModel.appUpdateManager;
                    if (appUpdateManager != null) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(
                                    updateInfo,
                                    // AppUpdateType.FLEXIBLE
                                    0,
                                    // current activity
                                    thisActivity,
                                    requestCode
                            );
                        } catch (IntentSender.SendIntentException e) {
                            // A failed launch is only printed, and the handler still returns Unit.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }

    public AppUpdateResultHandler( final ThemeActivity activity) {
        super(1);
        this.activity = activity;
    }

}
