package app.ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import h.n_2;
import h.s.a.l_2;
import h.s.b.j_2;

/**
 * Publishes whether the install status in the fetched update info is 11.
 */
public final class InstallStatusHandler extends j_2 implements l_2 {

    public final AppUpdateViewModel viewModel;

    public InstallStatusHandler(AppUpdateViewModel vm) {
        super(1);
        viewModel=vm;
    }

    @Override
    public Object invoke(Object obj) {
        AppUpdateInfo info = (AppUpdateInfo) obj;
        // True only for status 11; any other status sets downloaded to false.
        this.viewModel.downloaded().j(info.b == 11);
        return n_2.a;
    }
}
