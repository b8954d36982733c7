/*
 * RecyclerView adapter for the downloaded video topics within one subject, parallel to
 * PdfTopicAdapter but over VideosDownload rows. Submitted lists are diffed with
 * VideosDownloadDiffCallback. Each bound row shows the topic name, or "Subject" when it is null or
 * empty. Its card gets a VideoTopicClickHandler, which reads subjectId from this adapter and the
 * topic from the item to navigate to the video content screen.
 */
package app.download.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtilKt;
import com.google.android.material.card.MaterialCardView;
import com.myapp.android.table.VideosDownload;

import app.databinding.DownloadSubjectItemBinding;

import app.ui.diff.VideosDownloadDiffCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VideoTopicAdapter extends ListAdapter<VideosDownload, VideoTopicAdapter.VideoTopicViewHolder> {
    public final Context context;

    /**
     * Copied into every navigation bundle built by this adapter's click handlers; the constructor
     * rejects null.
     */
    @NotNull
    public final String subjectId;

    public VideoTopicAdapter(@NotNull Context context1,String subjectid) {
        super(new VideosDownloadDiffCallback());
        Intrinsics.checkNotNullParameter(context1, "context");
        Intrinsics.checkNotNullParameter(subjectid, "subjectId");
        context = context1;
        subjectId=subjectid;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoTopicViewHolder holder, int position) {
        final DownloadSubjectItemBinding binding = holder.binding;
        final VideosDownload topic = getItem(position);

        // Falls back to "Subject" even though the row is a topic, so a topic saved without a name
        // still has a label.
        binding.courseName.setText(topic.getTopic_name() == null || topic.getTopic_name().isEmpty() ? "Subject" : topic.getTopic_name());
        binding.courseName.setSelected(true);
        final MaterialCardView parentLayout = binding.parentLayout;
        Intrinsics.checkNotNullExpressionValue(parentLayout, "parentLayout");
        // Built fresh on each bind, so a recycled holder's card clicks through to its current item
        // rather than an earlier one.
        ViewUtilKt.singleClick(parentLayout, 500L, new VideoTopicClickHandler(this, topic));
    }

    @Override
    public VideoTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final DownloadSubjectItemBinding binding = DownloadSubjectItemBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new VideoTopicViewHolder(binding);
    }

    public final class VideoTopicViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final DownloadSubjectItemBinding binding;

        public VideoTopicViewHolder(@NotNull DownloadSubjectItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
