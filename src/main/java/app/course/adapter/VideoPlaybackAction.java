/*
 * Handles a tap on a video row in CourseContentAdapter. With a network connection, it applies the
 * same unlock rule as the other video actions. An unlocked video at 100 percent has its audio
 * cleared and goes straight to handleLiveClassClick. Any other unlocked video is handed to a new
 * VideoStartCoroutine, which gets the host, video, bind position and holder and runs on the IO
 * dispatcher. A locked video shows the purchase message; offline taps only show a no-connection
 * toast.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.core.common.util.CommonUtilKt;
import com.myapp.android.R;
import com.myapp.android.model.Video;

import app.outline.OutlineHelper;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoPlaybackAction extends Lambda implements Function1 {
    public final CourseContentAdapter host;
        public final Video video;
        public final CourseContentAdapter.LiveClassViewHolder callback;
        /**
         * Bind-time position, passed on to VideoStartCoroutine.
         */
        public final int position;

        public VideoPlaybackAction(CourseContentAdapter host, Video video, CourseContentAdapter.LiveClassViewHolder callback, int position) {
            super(1);
            this.host = host;
            this.video = video;
            this.callback = callback;
            this.position = position;
        }

        @Override
        public Object invoke(Object it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) it, "it");
            if (AppUtils.isNetworkAvailable(this.host.activity)) {
                boolean unlocked;
                // Unlocked when purchaseStatus equals "1" or is_locked equals "0". Example:
                // purchaseStatus "0" and is_locked "0" gives unlocked.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.host.purchaseStatus, "1") && !video.getIs_locked().equals("0")) {
                    unlocked = false;
                } else {
                    unlocked = true;
                }

                if (unlocked) {
                    // This is the reverse of VideoClickAction: 100 percent goes directly to the
                    // live-class handler.
                    if (video.getPercentage() == 100) {
                        video.setAudio("");
                        callback.handleLiveClassClick(video);
                    } else {
                        // A new CoroutineScope on Dispatchers.IO is created per tap, and
                        // CoroutineStart.DEFAULT schedules it at once. The lambda builds a new
                        // VideoStartCoroutine and runs it with the coroutine's continuation.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> new VideoStartCoroutine(this.host, video, position, callback).run(continuation));
                    }
                } else if (!unlocked) {
                    Activity activity = this.host.activity;
                    OutlineHelper.showResourceMessage(activity, R.string.accesscontentcoursepurchase, "context.getString(R.stri\u2026esscontentcoursepurchase)", activity);
                }
            } else {
                Activity activity = this.host.activity;
                String message = activity.getResources().getString(R.string.no_internet_connection);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.resources.getStr\u2026g.no_internet_connection)");
                // Offline taps start no download job, unlike VideoClickAction and
                // VideoSelectAction.
                CommonUtilKt.toast(activity, message);
            }
            // Returned because Function1 needs a value.
            return Unit.INSTANCE;
        }
}
