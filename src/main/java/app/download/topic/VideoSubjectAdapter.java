/*
 * RecyclerView adapter for the downloaded video subjects shown by DownloadsFragment. Items are
 * diffed with VideosDownloadDiffCallback. Each row shows the subject name, or "Subject" for a null
 * or empty name, and gets a VideoSubjectClickHandler. That handler opens the subject's content
 * screen as a new activity, not as a navigation destination. The activity is held so it can serve
 * both inflation and that launch.
 */
package app.download.topic;

import android.app.Activity;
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

public final class VideoSubjectAdapter extends ListAdapter<VideosDownload, VideoSubjectAdapter.VideoSubjectViewHolder> {
    /**
     * Used as the inflation context and as the launch context for the content activity started
     * when a row is clicked.
     */
    public final Activity activity;

    public VideoSubjectAdapter(@NotNull Activity context) {
        super(new VideosDownloadDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        activity = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoSubjectViewHolder holder, int position) {
        final DownloadSubjectItemBinding binding = holder.binding;
        final VideosDownload video = getItem(position);
        // Unlike the topic adapters, the label comes from the subject name, not the topic name.
        binding.courseName.setText(video.getSubject_name() == null || video.getSubject_name().isEmpty() ? "Subject" : video.getSubject_name());
        binding.courseName.setSelected(true);
        final MaterialCardView card = binding.parentLayout;
        Intrinsics.checkNotNullExpressionValue(card, "parentLayout");
        // A new handler is built on every bind, so it captures the item now at this position, and
        // 500L is passed to singleClick as given.
        ViewUtilKt.singleClick(card, 500L, new VideoSubjectClickHandler(this, video));
    }

    @Override
    public VideoSubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final DownloadSubjectItemBinding binding = DownloadSubjectItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new VideoSubjectViewHolder(binding);
    }

    public final class VideoSubjectViewHolder extends RecyclerView.ViewHolder
    {
        @NotNull
        public final DownloadSubjectItemBinding binding;
        public VideoSubjectViewHolder(@NotNull DownloadSubjectItemBinding binding2) {
            super(binding2.getRoot());
            Intrinsics.checkNotNullParameter(binding2, "binding");
            binding=binding2;
        }
    }
}
