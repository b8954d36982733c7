/*
 * Handles the confirm button of a cancel dialog for one download row. It takes the row's current
 * position, reads the video id of the item there, and reloads that video's record for MyApp.userId
 * from the Room download table. Only when the stored status is paused, running or finished does it
 * send a CANCEL action with that fresh record to the adapter's videoActionListener. A row no
 * longer in the adapter, a missing record or a null status ends the call with nothing sent.
 */
package app.download.adapter;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import app.data.dao.DownloadDaoImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CancelDownloadDialogListener implements DialogInterface.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadAdapter.ViewHolder holder;

    public CancelDownloadDialogListener(DownloadAdapter downloadAdapter, DownloadAdapter.ViewHolder viewHolder) {
        this.adapter = downloadAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DownloadAdapter downloadAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // Kotlin intrinsics throw a NullPointerException naming the parameter if the adapter or
        // holder is null.
        Intrinsics.checkNotNullParameter(downloadAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // A row removed while the dialog was open has no position; nothing happens then.
        if (viewHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
        // The record is read again from the database instead of using the adapter's copy, so the
        // status tested below is the stored one at click time; the query runs on the thread that
        // delivers the click.
        VideosDownload download = ((DownloadDaoImpl) MyAppRoom.getInstance().getVideoDownloadDao()).getVideoForUser(((VideosDownload) downloadAdapter.getItem(viewHolder.getAbsoluteAdapterPosition())).getVideo_id(), MyApp.userId);
        if (download != null) {
            String str = download.getVideo_status();
            if (str != null) {
                // Only paused, running or finished downloads are cancelled.
                switch (str.hashCode()) {
                    case -789348240:
                        if (!str.equals("Downloading Pause")) {
                            return;
                        }
                        break;
                    case -308430407:
                        if (!str.equals("Downloading Running")) {
                            return;
                        }
                        break;
                    case -262361273:
                        if (!str.equals("Downloaded")) {
                            return;
                        }
                        break;
                    default:
                        return;
                }
                if (downloadAdapter.activity instanceof TopicPdfContentActivity) {
                    // The position is read again at dispatch, so it matches the row as it stands
                    // when the button is pressed.
                    downloadAdapter.videoActionListener.onDownloadAction(viewHolder.getAbsoluteAdapterPosition(), download, "CANCEL");
                } else {
                    downloadAdapter.videoActionListener.onDownloadAction(viewHolder.getAbsoluteAdapterPosition(), download, "CANCEL");
                }
            }
        }
    }
}
