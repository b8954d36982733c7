/*
 * Click callback that moves from the topic list to the content list, passing subject id, topic id
 * and topic name in a Bundle.
 */
package app.download.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.myapp.android.R;
import com.myapp.android.table.VideosDownload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopicClickAction extends Lambda implements Function1 {
    public final TopicAdapter adapter;
    public final VideosDownload download;

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        Bundle bundle = new Bundle();
        // The subject id comes from the adapter rather than the record, so every topic in one list
        // sends the same subject id.
        bundle.putString("subject_id", this.adapter.subjectId);
        bundle.putString("topic_id", this.download.getTopic_id());
        bundle.putString("topic_name", this.download.getTopic_name());
        // Throws IllegalStateException if the view has no NavController above it.
        Navigation.findNavController(view).navigate(R.id.action_downloadTopicFragment_to_downloadContentFragment, bundle);
        return Unit.INSTANCE;
    }

    public TopicClickAction(TopicAdapter topicAdapter, VideosDownload videosDownload) {
        super(1);
        this.adapter = topicAdapter;
        this.download = videosDownload;
    }
}
