package app.ui;

import com.google.android.gms.internal.firebase_auth_api.zzhj;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import e.t.x;
import h.e_2;
import h.s.b.i_2;

/**
 * Holds the update state as four lazily created live values and listens for install state changes.
 */
public final class AppUpdateViewModel implements InstallStateUpdatedListener {

    public AppUpdateManager appUpdateManager;
    public Task<AppUpdateInfo> updateTask;
    public final e_2 updateAvailableData;
    public final e_2 downloadedData;
    public final e_2 installStatusData;
    public final e_2 updateInfoData;

    @Override
    public void onStateUpdate(InstallState state) {
        i_2.f(state, "state");
        // Sets installStatus, not downloaded; only state 11 gives true, every other state gives
        // false.
        this.installStatus().j(state.c() == 11);
    }

    /**
     * Each accessor creates its live value on first call and returns the same one afterwards.
     */
    public final x<AppUpdateInfo> updateInfo() {
        return (x) this.updateInfoData.getValue();
    }

    public final x<Boolean> updateAvailable() {
        return (x) this.updateAvailableData.getValue();
    }

    public final x<Boolean> downloaded() {
        return (x) this.downloadedData.getValue();
    }

    public final x<Boolean> installStatus() {
        return (x) this.installStatusData.getValue();
    }

    public AppUpdateViewModel() {
        // Each live data is created lazily on first access
        updateAvailableData = zzhj.U(UpdateAvailableInitializer.instance);
        // Each field gets its own initializer, so the four live values are distinct objects.
        downloadedData = zzhj.U(DownloadedInitializer.instance);
        installStatusData = zzhj.U(InstallStatusInitializer.instance);
        updateInfoData = zzhj.U(UpdateInfoInitializer.instance);

    }
}
