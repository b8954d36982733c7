/*
 * Passes a tap on a practice control to the adapter's itemClickListener as onVideoSelected, with
 * the holder's current position, the video and an empty tag. It does so only when online and when
 * the video is accessible, meaning purchaseStatus "1" or otherwise is_locked "0". A locked video
 * gets a short purchase toast, and no network gets a long no-connection toast.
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

public final class VideoPracticeClickListener extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    /**
     * The holder is kept so the position is read at tap time rather than bind time, which keeps it
     * correct after rows move.
     */
    public final CourseContentAdapter.FolderViewHolder holder;
    public final Video video;

    public VideoPracticeClickListener(CourseContentAdapter adapter, Video video, CourseContentAdapter.FolderViewHolder holder) {
        super(1);
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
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
                CourseContentAdapter adapter = this.adapter;
                // The empty tag sets this call apart from the marks listener, which passes "marks"
                // and position 0.
                adapter.itemClickListener.onVideoSelected(this.holder.getAbsoluteAdapterPosition(), this.video, "");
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
