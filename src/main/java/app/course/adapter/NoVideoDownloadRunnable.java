/*
 * Ends a download attempt that found no video: it sets the adapter's downloadPosition to -1, a
 * value no adapter position can take, hides the shared progress indicator and shows a short text
 * notice on the adapter's activity.
 */
package app.course.adapter;

import app.util.AppUtils;
import app.core.common.util.CommonUtilKt;

import kotlin.jvm.internal.Intrinsics;

public final class NoVideoDownloadRunnable implements Runnable {
    public final CourseContentAdapter adapter;

    public NoVideoDownloadRunnable(CourseContentAdapter courseContentAdapter) {
        this.adapter = courseContentAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CourseContentAdapter courseContentAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(courseContentAdapter, "this$0");
        courseContentAdapter.downloadPosition = -1;
        AppUtils.hideProgress();
        CommonUtilKt.toast(courseContentAdapter.activity, "No Video Download Found");
    }
}
