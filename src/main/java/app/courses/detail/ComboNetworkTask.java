/*
 * A TimerTask that, when its Timer fires, calls the fragment's ApiCaller with a fixed
 * course-detail URL and fixed arguments.
 */
package app.courses.detail;

import androidx.annotation.NonNull;

import com.myapp.android.courses.fragment.ComboFragment;

import app.sync.ApiCaller;

import kotlin.jvm.internal.Intrinsics;

import java.util.TimerTask;

public final class ComboNetworkTask extends TimerTask {
    public final ComboFragment fragment;

    public ComboNetworkTask(@NonNull ComboFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ApiCaller networkCall = this.fragment.networkCall;
        // A null networkCall means the fragment's late-initialised property was never set; this
        // throws instead of calling the API.
        if (networkCall == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkCall");
        }

        networkCall.callApi("https://api.learnhub.example/index.php/api/course_deprecated/get_course_detail", "", false, false);
    }
}
