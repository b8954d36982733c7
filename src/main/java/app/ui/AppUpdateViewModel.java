/*
 * Holds the state of an in-app update as four LiveData values: update info, availability, download
 * done and install status. Each is built on first access by its Lazy initializer.
 * AppUpdateResultHandler fills info and availability, and InstallStatusHandler fills downloaded.
 * This class itself, as an InstallStateUpdatedListener, fills installStatus. The appUpdateManager
 * and updateTask fields are public and are not set by this class.
 */
package app.ui;

import kotlin.LazyKt;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateViewModel implements InstallStateUpdatedListener {

    public AppUpdateManager appUpdateManager;
    public Task<AppUpdateInfo> updateTask;
    public final Lazy updateAvailableData;
    public final Lazy downloadedData;
    public final Lazy installStatusData;
    public final Lazy updateInfoData;

    @Override
    public void onStateUpdate(InstallState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Status 11 is the downloaded install status, so observers see true only once the download
        // has finished.
        this.installStatus().setValue(state.installStatus() == 11);
    }

    public final MutableLiveData<AppUpdateInfo> updateInfo() {
        // The cast to MutableLiveData is unchecked; the value stays null until first set.
        return (MutableLiveData) this.updateInfoData.getValue();
    }

    public final MutableLiveData<Boolean> updateAvailable() {
        return (MutableLiveData) this.updateAvailableData.getValue();
    }

    public final MutableLiveData<Boolean> downloaded() {
        return (MutableLiveData) this.downloadedData.getValue();
    }

    public final MutableLiveData<Boolean> installStatus() {
        return (MutableLiveData) this.installStatusData.getValue();
    }

    public AppUpdateViewModel() {
        // Each live data is created lazily on first access
        updateAvailableData = LazyKt.lazy(UpdateAvailableInitializer.instance);
        downloadedData = LazyKt.lazy(DownloadedInitializer.instance);
        installStatusData = LazyKt.lazy(InstallStatusInitializer.instance);
        updateInfoData = LazyKt.lazy(UpdateInfoInitializer.instance);

    }
}
