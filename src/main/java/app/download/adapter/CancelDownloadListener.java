/*
 * Handles a dialog button that cancels an in-progress download. It holds two VideosDownload
 * records: the status of video decides whether anything happens, and download is the record sent
 * with the CANCEL action to the adapter's videoActionListener. Only running or paused statuses
 * pass; a finished, null or other status sends nothing.
 */
package app.download.adapter;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity;
import com.myapp.android.table.VideosDownload;

import kotlin.jvm.internal.Intrinsics;

public final class CancelDownloadListener implements DialogInterface.OnClickListener {
    public final DownloadAdapter adapter;
    public final VideosDownload download;
    public final DownloadAdapter.ViewHolder holder;
    public final VideosDownload video;

    /**
     * Argument order matters: the first record goes to video, which is tested, and the last goes
     * to download, which is sent.
     */
    public CancelDownloadListener(VideosDownload videosDownload, DownloadAdapter downloadAdapter, DownloadAdapter.ViewHolder viewHolder, VideosDownload videosDownload2) {
        this.video = videosDownload;
        this.adapter = downloadAdapter;
        this.holder = viewHolder;
        this.download = videosDownload2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        VideosDownload videosDownload = this.video;
        DownloadAdapter downloadAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        VideosDownload videosDownload2 = this.download;
        Intrinsics.checkNotNullParameter(downloadAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        if (videosDownload != null) {
            String str = videosDownload.getVideo_status();
            // The conditional is a plain OR: true when the status is running, otherwise true only
            // if it is paused.
            if (str != null && (Intrinsics.areEqual(str, "Downloading Running") ? true : Intrinsics.areEqual(str, "Downloading Pause"))) {
                if (downloadAdapter.activity instanceof TopicPdfContentActivity) {
                    // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION, which is -1,
                    // when the holder is no longer in the adapter, and that value is passed on as
                    // is.
                    downloadAdapter.videoActionListener.onDownloadAction(viewHolder.getAbsoluteAdapterPosition(), videosDownload2, "CANCEL");
                } else {
                    downloadAdapter.videoActionListener.onDownloadAction(viewHolder.getAbsoluteAdapterPosition(), videosDownload2, "CANCEL");
                }
            }
        }
    }
}
