/*
 * Click handler, in Kotlin lambda form, for a live-class item's download control. Online, it hands
 * the video to the view holder's live-class handler when access is granted and otherwise shows the
 * purchase-required message; offline, it starts the holder's download job and also shows the
 * no-internet message.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.View;

import app.outline.OutlineSupport;
import app.util.AppUtils;
import app.core.common.util.CommonUtilKt;
import com.myapp.android.R;
import com.myapp.android.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoDownloadClickAction extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;
    public final CourseContentAdapter.LiveClassViewHolder listener;

    public VideoDownloadClickAction(CourseContentAdapter courseContentAdapter, Video video, CourseContentAdapter.LiveClassViewHolder liveClassViewHolder) {
        super(1);
        this.adapter = courseContentAdapter;
        this.video = video;
        this.listener = liveClassViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            // Access is granted when the adapter's purchaseStatus is "1" or this video's is_locked
            // is "0"; for example status "0" with is_locked "1" goes to the purchase message.
            boolean z = Intrinsics.areEqual(this.adapter.purchaseStatus, "1") || this.video.getIs_locked().equals("0");
            if (z) {
                // The audio flag is set on the shared Video object before the handler is called,
                // so the handler receives it already set.
                this.video.setAudio("1");
                this.listener.handleLiveClassClick(this.video);
            } else if (!z) {
                Activity activity = this.adapter.activity;
                OutlineSupport.showStringToast(activity, R.string.accesscontentcoursepurchase,
                        "context.getString(R.stri\u2026esscontentcoursepurchase)", activity);
            }
        } else {
            CourseContentAdapter.LiveClassViewHolder.launchDownloadJob(this.listener, this.video);
            Activity activity2 = this.adapter.activity;
            String string = activity2.getResources().getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…g.no_internet_connection)");
            CommonUtilKt.toast(activity2, string);
        }
        return Unit.INSTANCE;
    }
}
