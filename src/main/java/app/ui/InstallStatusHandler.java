/*
 * Records in AppUpdateViewModel's downloaded LiveData whether the given AppUpdateInfo reports
 * install status 11, the downloaded state; any other status stores false.
 */
package app.ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstallStatusHandler extends Lambda implements Function1 {

    public final AppUpdateViewModel viewModel;

    public InstallStatusHandler(AppUpdateViewModel vm) {
        super(1);
        viewModel=vm;
    }

    @Override
    public Object invoke(Object obj) {
        AppUpdateInfo info = (AppUpdateInfo) obj;
        this.viewModel.downloaded().setValue(info.installStatus() == 11);
        return Unit.INSTANCE;
    }
}
