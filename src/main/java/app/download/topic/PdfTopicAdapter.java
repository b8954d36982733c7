/*
 * RecyclerView adapter for the downloaded PDF topics within one subject. ListAdapter uses
 * PdfDownloadDiffCallback to work out row changes when a list is submitted. Each bound row shows
 * the topic name, or "Subject" when the name is null or empty, and its card gets a
 * PdfTopicClickHandler through singleClick. That handler reads subjectId from this adapter and the
 * topic from the row to build the arguments for navigation.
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
import com.myapp.android.table.PDFdownloadTable;

import app.databinding.DownloadSubjectItemBinding;

import app.ui.diff.PdfDownloadDiffCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PdfTopicAdapter extends ListAdapter<PDFdownloadTable, PdfTopicAdapter.PdfTopicViewHolder> {
    public final Context context;

    /**
     * Passed unchanged into every navigation bundle built from this adapter's rows; the
     * constructor rejects null.
     */
    @NotNull
    public final String subjectId;

    public PdfTopicAdapter(@NotNull Context context, String subjectid) {
        super(new PdfDownloadDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subjectid, "subjectId");
        this.context=context;
        subjectId=subjectid;
    }

    @Override
    public void onBindViewHolder(@NonNull PdfTopicViewHolder holder, int position) {
        final DownloadSubjectItemBinding binding = holder.binding;
        final PDFdownloadTable topic = getItem(position);

        // Example: a null or "" topic name shows "Subject", while "Algebra" shows as given.
        binding.courseName.setText(topic.getTopic_name() == null || topic.getTopic_name().isEmpty() ? "Subject" : topic.getTopic_name());
        // Selecting the TextView lets a marquee ellipsize scroll a name too long for the row.
        binding.courseName.setSelected(true);
        final MaterialCardView parentLayout = binding.parentLayout;
        Intrinsics.checkNotNullExpressionValue(parentLayout, "parentLayout");
        // The handler captures this row's item, so a rebound holder gets a fresh handler for its
        // new item; the 500 ms argument is passed through to singleClick as given.
        ViewUtilKt.singleClick(parentLayout, 500L, new PdfTopicClickHandler(this, topic));
    }

    @Override
    public PdfTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates against parent for layout params but does not attach, because RecyclerView
        // attaches the row itself.
        final DownloadSubjectItemBinding binding = DownloadSubjectItemBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new PdfTopicViewHolder(binding);
    }

    /**
     * Holds only the row binding, so onBindViewHolder reaches the row's views without lookups.
     */
    public final class PdfTopicViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final DownloadSubjectItemBinding binding;

        public PdfTopicViewHolder(@NotNull DownloadSubjectItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
