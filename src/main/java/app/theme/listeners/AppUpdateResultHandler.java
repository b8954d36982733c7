package app.theme.listeners;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.myapp.android.theme.activity.ThemeActivity;

import app.ui.AppUpdateViewModel;

/**
 * Reacts to a Boolean signal. When it is true and an update is available, it starts the Play
 * in-app update flow.
 */
public final class AppUpdateResultHandler extends h.s.b.j_2 implements h.s.a.l_2 {
   public  final  ThemeActivity activity;

    @Override
    public Object invoke(Object o) {
        Boolean it = (Boolean)o;
        h.s.b.i_2.e(it, "it");
        if (it) {
            ThemeActivity  thisActivity = activity;
            AppUpdateViewModel updateViewModel = thisActivity.updateHelper;
            if (updateViewModel != null) {
                int requestCode = thisActivity.requestCode;
                h.s.b.i_2.f(thisActivity, "activity");
                // The flow starts only if the update info has already been loaded. A null value
                // means nothing happens.
                AppUpdateInfo updateInfo = (AppUpdateInfo)updateViewModel.updateInfo().d();
                if (updateInfo != null) {
                    AppUpdateManager appUpdateManager = updateViewModel.appUpdateManager;
                    if (appUpdateManager != null) {
                        // The result comes back to the activity under its requestCode, so that
                        // code has to match the one the activity checks.
                        appUpdateManager.startUpdateFlowForResult(
                                updateInfo,
                                // AppUpdateType.FLEXIBLE
                                0,
                                // current activity
                                thisActivity,
                                requestCode
                        );
                    }
                }
            }
        }

        return h.n_2.a;
    }

    public AppUpdateResultHandler( final ThemeActivity activity) {
        super(1);
        this.activity = activity;
    }

}
