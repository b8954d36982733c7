package app.course.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.model.Video;

import app.courses.ui.callbacks.VideosDownloadListener;
import app.livetest.VideoSelectListener;

/**
 * The rows of a layer-3 list or a folder: one per content item, with its title and a label for
 * its kind (file_type). A tap hands the item to the screen's VideoSelectListener.
 */
public class CourseContentAdapter extends ListAdapter<Video, CourseContentAdapter.ContentHolder> {
    public final Activity activity;
    /** "1" when the course is purchased. */
    public final String purchaseStatus;
    public final String mainCourseId;
    public final String parentCourseId;
    public final VideosDownloadListener downloadListener;
    public final VideoSelectListener itemClickListener;
    public final String folderId;
    public final boolean isFree;

    public CourseContentAdapter(Activity activity, String purchaseStatus, String mainCourseId,
            String parentCourseId, VideosDownloadListener downloadListener,
            VideoSelectListener itemClickListener, String folderId, boolean isFree) {
        super(new DiffUtil.ItemCallback<Video>() {
            @Override
            public boolean areItemsTheSame(@NonNull Video oldItem, @NonNull Video newItem) {
                return oldItem.getId() != null && oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull Video oldItem, @NonNull Video newItem) {
                return oldItem == newItem;
            }
        });
        this.activity = activity;
        this.purchaseStatus = purchaseStatus;
        this.mainCourseId = mainCourseId;
        this.parentCourseId = parentCourseId;
        this.downloadListener = downloadListener;
        this.itemClickListener = itemClickListener;
        this.folderId = folderId;
        this.isFree = isFree;
    }

    public static class ContentHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView kind;

        public ContentHolder(View view) {
            super(view);
            title = view.findViewById(R.id.content_title);
            kind = view.findViewById(R.id.content_kind);
        }
    }

    @NonNull
    @Override
    public ContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_content_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentHolder holder, int position) {
        Video video = getItem(position);
        holder.title.setText(video.getTitle());
        holder.kind.setText(kindLabel(video.getFile_type()));
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION)
                itemClickListener.onVideoSelected(at, getItem(at), "");
        });
    }

    /** The label of a file_type: folder, test, subjective test, video, PDF or other content. */
    private int kindLabel(String fileType) {
        if ("folder".equals(fileType)) return R.string.b_kind_folder;
        if ("t".equals(fileType)) return R.string.b_kind_test;
        if ("st".equals(fileType)) return R.string.b_kind_subjective_test;
        if ("3".equals(fileType)) return R.string.b_kind_video;
        if ("1".equals(fileType)) return R.string.b_kind_pdf;
        return R.string.b_kind_content;
    }
}
