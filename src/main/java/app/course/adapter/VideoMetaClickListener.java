/*
 * On a tap over an accessible video in CourseContentAdapter, it makes the video the adapter's
 * current one, clears downloadRequested and sends the meta-source request through the adapter's
 * apiRequester. Access needs purchaseStatus "1", or otherwise is_locked "0". A locked video gets a
 * short purchase toast, and no network gets a long no-connection toast.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoMetaClickListener extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public VideoMetaClickListener(CourseContentAdapter adapter, Video video) {
        super(1);
        this.adapter = adapter;
        this.video = video;
    }

    public Object invoke(Object obj) {
        boolean z;
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            if (Intrinsics.areEqual(this.adapter.purchaseStatus, "1")) {
                z = true;
            } else {
                z = this.video.getIs_locked().equals("0");
            }
            if (z) {
                // These adapter fields are written before callApi, so they already hold this
                // video's values when the request goes out. They are shared adapter state, so each
                // later tap replaces them.
                this.adapter.downloadRequested = false;
                this.adapter.currentVideo = this.video;
                String str = "https://api.learning-app.example/index.php/api/meta_distributer/on_request_meta_source";
                CourseContentAdapter courseContentAdapter = this.adapter;
                courseContentAdapter.apiRequester.callApi(str, "", true, false);
            } else if (!z) {
                Activity activity = this.adapter.activity;
                String string = activity.getString(R.string.accesscontentcoursepurchase);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…esscontentcoursepurchase)");
                AppUtils.showToast(activity, string, Toast.LENGTH_SHORT);
            }

        } else {
            AppUtils.showToast(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }

}
