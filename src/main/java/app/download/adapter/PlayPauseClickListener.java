/*
 * Click handler that toggles a video download between running and paused. It reads the stored
 * record for the row's video and the current user. From that record's status string it reports
 * PAUSE or RESUME to the adapter's videoActionListener, together with the row's absolute adapter
 * position. Nothing is reported when the record or its status is missing, or when the status is
 * any other value.
 */
package app.download.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import app.data.dao.DownloadDao;
import app.data.dao.DownloadDaoImpl;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// If currently downloading -> request PAUSE, if paused -> request RESUME
public final class PlayPauseClickListener extends Lambda implements Function1 {
    public final DownloadAdapter adapter;
    public final VideosDownload video;
    public final DownloadAdapter.ViewHolder holder;

    public PlayPauseClickListener(DownloadAdapter adapter, VideosDownload video, DownloadAdapter.ViewHolder holder) {
        super(1);
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        DownloadDao videosDownloadDao = MyAppRoom.getInstance().getVideoDownloadDao();
        String video_id = this.video.getVideo_id();
        VideosDownload data = ((DownloadDaoImpl) videosDownloadDao).getVideoForUser(video_id, MyApp.userId);

        // The status comes from the stored record, not from the row's video object, so a row whose
        // record is gone does nothing.
        if (data != null) {
            String video_status = data.getVideo_status();
            if (video_status != null) {

                // Both branches make the same calls, so being hosted in TopicPdfContentActivity
                // does not change the outcome.
                if (this.adapter.context instanceof TopicPdfContentActivity) {
                    if (video_status.equals("Downloading Running")) {
                        // The video passed on is the row's own object, not the freshly read
                        // record.
                        this.adapter.videoActionListener.onDownloadAction(this.holder.getAbsoluteAdapterPosition(), this.video, "PAUSE");
                    } else if (video_status.equals("Downloading Pause")) {
                        this.adapter.videoActionListener.onDownloadAction(this.holder.getAbsoluteAdapterPosition(), this.video, "RESUME");
                    }
                } else {
                    if (video_status.equals("Downloading Running")) {
                        this.adapter.videoActionListener.onDownloadAction(this.holder.getAbsoluteAdapterPosition(), this.video, "PAUSE");
                    } else if (video_status.equals("Downloading Pause")) {
                        this.adapter.videoActionListener.onDownloadAction(this.holder.getAbsoluteAdapterPosition(), this.video, "RESUME");
                    }
                }


            }
        }
        return Unit.INSTANCE;
    }
}
