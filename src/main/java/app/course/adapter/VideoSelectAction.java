/*
 * Handles selecting a video row in CourseContentAdapter. With a network connection and the video
 * unlocked, 100 percent starts the holder's download job and anything less goes to
 * handleLiveClassClick with the audio left as it is. A locked video shows the purchase message.
 * Without a connection, it starts the download job and then shows a no-connection toast.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.View;

import app.core.common.util.CommonUtilKt;
import com.myapp.android.R;
import com.myapp.android.model.Video;

import app.outline.OutlineHelper;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoSelectAction extends Lambda implements Function1 {
    public final CourseContentAdapter host;
        public final Video video;

        public final CourseContentAdapter.LiveClassViewHolder callback;

        public VideoSelectAction(CourseContentAdapter host, Video video, CourseContentAdapter.LiveClassViewHolder callback) {
            super(1);
            this.host = host;
            this.video = video;
            this.callback = callback;
        }

        @Override
        public Object invoke(Object it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) it, "it");
            if (AppUtils.isNetworkAvailable(this.host.activity)) {
                boolean unlocked;
                // Unlocked when purchaseStatus is "1" or is_locked is "0". Example: purchaseStatus
                // "0" and is_locked "1" show the purchase message.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.host.purchaseStatus, "1") && !video.getIs_locked().equals("0")) {
                    unlocked = false;
                } else {
                    unlocked = true;
                }

                if (unlocked) {
                    // Only exactly 100 starts the download job.
                    if (video.getPercentage() == 100) {
                        CourseContentAdapter.LiveClassViewHolder.launchDownloadJob(this.callback, video);
                    } else {
                        // The audio field is passed on unchanged here, while VideoClickAction
                        // clears it first.
                        this.callback.handleLiveClassClick(video);
                    }
                } else if (!unlocked) {
                    Activity activity = this.host.activity;
                    OutlineHelper.showResourceMessage(activity, R.string.accesscontentcoursepurchase, "context.getString(R.stri\u2026esscontentcoursepurchase)", activity);
                }
            } else {
                // The download job is started before the toast, even with no connection.
                CourseContentAdapter.LiveClassViewHolder.launchDownloadJob(this.callback, video);
                Activity activity = this.host.activity;
                String message = activity.getResources().getString(R.string.no_internet_connection);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.resources.getStr\u2026g.no_internet_connection)");
                CommonUtilKt.toast(activity, message);
            }
            return Unit.INSTANCE;
        }
}
