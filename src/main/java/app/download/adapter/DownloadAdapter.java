/*
 * Binds VideosDownload records to rows through ListAdapter, which diffs each submitted list with
 * ProgressDiff and rebinds only the rows whose status or percentage changed. onBindViewHolder
 * reads the status string once and uses it to choose the status text, whether the play/pause icon
 * shows, which icon it carries and which delete listener the delete icon gets. The listeners are
 * handed this adapter, the row's video and, for some, its holder. The activity and context fields
 * hold the same FragmentActivity; rows are inflated from it, and both fields are public.
 */
package app.download.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.table.VideosDownload;

import app.download.callback.VideoActionListener;
import app.util.ViewUtilKt;

import java.util.Objects;

/**
 * Rows of downloaded and downloading videos: a tap opens the video, the play/pause icon pauses or
 * resumes a download, the delete icon asks before removing it. Actions go to videoActionListener.
 */
public final class DownloadAdapter extends ListAdapter<VideosDownload, DownloadAdapter.ViewHolder> {
    public final Activity activity;
    public final Context context;
    public final VideoActionListener videoActionListener;

    public DownloadAdapter(FragmentActivity activity, VideoActionListener videoActionListener) {
        // ProgressDiff is what lets ListAdapter match old and new rows and decide which ones to
        // rebind after each submitList.
        super(new ProgressDiff());
        this.activity = activity;
        this.context = activity;
        this.videoActionListener = videoActionListener;
    }

    /**
     * ListAdapter declares getItem protected; this override makes it public so code outside the
     * adapter can read a row's record.
     */
    @Override
    public VideosDownload getItem(int position) {
        return super.getItem(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideosDownload video = getItem(position);
        String status = video.getVideo_status();
        holder.name.setText(video.getVideo_name());
        // Only the exact, case-sensitive "Downloaded" counts as finished. Any other status shows
        // its percentage, so "Downloading Running" at 42 shows "Downloading Running 42%", and a
        // null status shows "null 42%".
        boolean downloaded = "Downloaded".equals(status);
        holder.status.setText(downloaded ? status : status + " " + video.getPercentage() + "%");
        holder.playPause.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        // Only "Downloading Running" shows the pause icon. Every other unfinished status shows
        // play.
        holder.playPause.setImageResource("Downloading Running".equals(status)
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // All three listeners are set again on every bind, so a holder recycled for another video
        // never keeps the previous video's listener.
        ViewUtilKt.singleClick(holder.itemView, 500L, new DownloadActionLauncher(this, video));
        ViewUtilKt.singleClick(holder.playPause, 500L, new PlayPauseClickListener(this, video, holder));
        // A finished download's delete listener gets only the holder; an unfinished one's also
        // gets the video.
        ViewUtilKt.singleClick(holder.delete, 500L, downloaded
                ? new DeleteDialogListener(this, holder) : new DeleteConfirmListener(this, video, holder));
    }

    /** A row is the same video by video_id, and is redrawn when its status or percentage moves. */
    static final class ProgressDiff extends DiffUtil.ItemCallback<VideosDownload> {
        @Override
        public boolean areItemsTheSame(@NonNull VideosDownload oldItem, @NonNull VideosDownload newItem) {
            // Rows are matched by video_id through Objects.equals, so two records with null ids
            // count as the same row.
            return Objects.equals(oldItem.getVideo_id(), newItem.getVideo_id());
        }

        @Override
        public boolean areContentsTheSame(@NonNull VideosDownload oldItem, @NonNull VideosDownload newItem) {
            // A change to the name alone does not redraw the row, because only status and
            // percentage are compared.
            return Objects.equals(oldItem.getVideo_status(), newItem.getVideo_status())
                    && oldItem.getPercentage() == newItem.getPercentage();
        }
    }

    /**
     * Looks up the four views once per inflated row, so binds reuse them instead of searching the
     * tree each time.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView status;
        public final ImageView playPause;
        public final ImageView delete;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.videoName);
            status = view.findViewById(R.id.videoStatus);
            playPause = view.findViewById(R.id.playPause);
            delete = view.findViewById(R.id.deleteVideo);
        }
    }
}
