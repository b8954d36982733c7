/*
 * Click handler for a download row's delete action. When invoked with the clicked view, it reads
 * the stored download record for the row's video and the current user, then shows a yes/no
 * confirmation dialog on the adapter's context. Yes hands that record, the adapter, the row holder
 * and the video to CancelDownloadListener; no only closes the dialog.
 */
package app.download.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import app.data.dao.DownloadDao;
import app.data.dao.DownloadDaoImpl;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmListener extends Lambda implements Function1 {
    public final DownloadAdapter adapter;
    public final VideosDownload video;
    public final DownloadAdapter.ViewHolder holder;


    public DeleteConfirmListener(DownloadAdapter adapter, VideosDownload video, DownloadAdapter.ViewHolder holder) {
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
        // The DAO is cast to DownloadDaoImpl, so any other DownloadDao implementation throws
        // ClassCastException here.
        VideosDownload data = ((DownloadDaoImpl) videosDownloadDao).getVideoForUser(video_id, MyApp.userId);
        new AlertDialog.Builder(this.adapter.context).setTitle("Delete entry").setMessage("Are You Sure You Want to Delete Video ?")
                .setPositiveButton(this.adapter.context.getString(R.string.yes), new CancelDownloadListener(data, this.adapter, this.holder, this.video)).setNegativeButton("No", (DialogInterface.OnClickListener) null).setIcon(17301543).show();
        return Unit.INSTANCE;
    }
}
