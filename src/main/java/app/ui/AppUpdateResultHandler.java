/*
 * Takes the AppUpdateInfo from an update check and publishes the outcome to AppUpdateViewModel. It
 * stores the info and true when a flexible update can be applied, or null and false otherwise.
 */
package app.ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppUpdateResultHandler extends Lambda implements Function1 {

    public final AppUpdateViewModel viewModel;

    public AppUpdateResultHandler(AppUpdateViewModel vm) {
        super(1);
        viewModel=vm;
    }

    @Override
    public Object invoke(Object obj) {
        Unit result;
        boolean updateAllowed;
        // The argument must be an AppUpdateInfo; anything else fails the cast, and null fails on
        // the first call.
        AppUpdateInfo info = (AppUpdateInfo) obj;
        check: {
            // An update counts only when availability is 2 (available) and a flexible (type 0)
            // update is allowed; otherwise the info is cleared to null.
            if (info.updateAvailability() == 2) {
                AppUpdateOptions options=AppUpdateOptions.defaultOptions(0);
                if (info.isUpdateTypeAllowed(options)) {
                    updateAllowed = true;
                    break check;
                }
            }

            updateAllowed = false;
        }

        // Example: availability 2 with flexible allowed stores the info and true; availability 1,
        // or flexible not allowed, stores null and false. LiveData.setValue must run on the main
        // thread.
        if (updateAllowed) {
            this.viewModel.updateInfo().setValue(info);
            this.viewModel.updateAvailable().setValue(true);
            result = Unit.INSTANCE;
        } else {
            this.viewModel.updateInfo().setValue(null);
            this.viewModel.updateAvailable().setValue(false);
            result = Unit.INSTANCE;
        }

        return result;
    }
}
