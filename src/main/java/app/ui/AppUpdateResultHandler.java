package app.ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import h.n_2;
import h.s.a.l_2;
import h.s.b.j_2;

/**
 * Turns an update-info result into the view model's updateInfo and updateAvailable values,
 * clearing both when no update applies.
 */
public final class AppUpdateResultHandler extends j_2 implements l_2 {

    public final AppUpdateViewModel viewModel;

    public AppUpdateResultHandler(AppUpdateViewModel vm) {
        super(1);
        viewModel=vm;
    }

    @Override
    public Object invoke(Object obj) {
        n_2 result;
        boolean updateAllowed;
        AppUpdateInfo info = (AppUpdateInfo) obj;
        check: {
            // An update counts only when availability is 2 and options of type 0 give a non-null
            // result; otherwise the info is cleared to null.
            if (info.a == 2) {
                AppUpdateOptions options=AppUpdateOptions.c(0);
                if (info.a(options) != null) {
                    updateAllowed = true;
                    break check;
                }
            }

            updateAllowed = false;
        }

        if (updateAllowed) {
            this.viewModel.updateInfo().j(info);
            this.viewModel.updateAvailable().j(true);
            result = n_2.a;
        } else {
            this.viewModel.updateInfo().j(null);
            this.viewModel.updateAvailable().j(false);
            result = n_2.a;
        }

        return result;
    }
}
