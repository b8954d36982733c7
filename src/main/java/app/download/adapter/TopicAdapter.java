/*
 * Shows downloaded VideosDownload records as topic cards, reusing the subject item layout and
 * diffed by VideosDownloadAltDiffCallback. It keeps the subjectId given at construction, which
 * TopicClickAction reads so the content screen receives both the subject and the chosen topic.
 * Each bind fills in the topic name, with the text Subject as fallback, and sets a fresh click
 * action for that item.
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

public final class TopicAdapter extends ListAdapter {
    public final Context context;
    public final String subjectId;

    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        public final DownloadSubjectItemBinding binding;

        public TopicViewHolder(DownloadSubjectItemBinding downloadSubjectItemBinding) {
            super(downloadSubjectItemBinding.rootView);
            Intrinsics.checkNotNullParameter(downloadSubjectItemBinding, "binding");
            this.binding = downloadSubjectItemBinding;
        }
    }

    /**
     * Both arguments are checked, so a null context or subject id throws NullPointerException
     * before anything is stored.
     */
    public TopicAdapter(Context context, String subjectId) {
        super(new VideosDownloadAltDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subjectId, "subjectId");
        this.context = context;
        this.subjectId = subjectId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopicViewHolder topicViewHolder = (TopicViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(topicViewHolder, "holder");
        DownloadSubjectItemBinding binding = topicViewHolder.binding;
        VideosDownload item = (VideosDownload) getItem(position);
        TextView textView = binding.courseName;
        String topic_name = item.getTopic_name();
        // A null or empty topic name shows the same fallback text, Subject, as the subject list.
        textView.setText(topic_name == null || topic_name.length() == 0 ? "Subject" : item.getTopic_name());
        binding.courseName.setSelected(true);
        MaterialCardView materialCardView = binding.card;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "parentLayout");
        // The adapter itself is passed so the click can read subjectId, which the item is not
        // asked for.
        ViewUtilKt.singleClick(materialCardView, 500L, new TopicClickAction(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        DownloadSubjectItemBinding inflate = DownloadSubjectItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new TopicViewHolder(inflate);
    }
}
