/*
 * Shows downloaded VideosDownload records as subject cards in a ListAdapter diffed by
 * VideosDownloadAltDiffCallback. Each bind fills in the subject name, falling back to the text
 * Subject, and sets a click action that navigates to the topic list for that subject. The raw
 * ListAdapter type makes getItem return Object, so items are cast to VideosDownload.
 */
package app.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtilKt;
import com.google.android.material.card.MaterialCardView;
import com.myapp.android.table.VideosDownload;

import androidx.recyclerview.widget.ListAdapter;

import app.databinding.DownloadSubjectItemBinding;
import app.ui.diff.VideosDownloadAltDiffCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SubjectAdapter extends ListAdapter {
    public final Context context;

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public final DownloadSubjectItemBinding binding;

        public SubjectViewHolder(DownloadSubjectItemBinding downloadSubjectItemBinding) {
            // super must come first in Java, so a null binding fails on rootView before the
            // parameter check below runs.
            super(downloadSubjectItemBinding.rootView);
            Intrinsics.checkNotNullParameter(downloadSubjectItemBinding, "binding");
            this.binding = downloadSubjectItemBinding;
        }
    }

    public SubjectAdapter(Context context) {
        super(new VideosDownloadAltDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SubjectViewHolder subjectViewHolder = (SubjectViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(subjectViewHolder, "holder");
        DownloadSubjectItemBinding binding = subjectViewHolder.binding;
        VideosDownload item = (VideosDownload) getItem(position);
        TextView textView = binding.courseName;
        String subject_name = item.getSubject_name();
        // A null or empty subject name shows the fallback text Subject.
        textView.setText(subject_name == null || subject_name.length() == 0 ? "Subject" : item.getSubject_name());
        // A TextView set to marquee ellipsizing only scrolls while selected.
        binding.courseName.setSelected(true);
        MaterialCardView materialCardView = binding.card;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "parentLayout");
        // A new SubjectClickAction is made on every bind, so a recycled card acts on the item
        // bound now; 500L is passed to ViewUtilKt.singleClick with it.
        ViewUtilKt.singleClick(materialCardView, 500L, new SubjectClickAction(item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Not attached here; RecyclerView adds the row view itself.
        DownloadSubjectItemBinding inflate = DownloadSubjectItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new SubjectViewHolder(inflate);
    }
}
