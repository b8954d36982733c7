/*
 * Click handler for a downloaded video topic row. Invoked with the clicked view, it builds a
 * Bundle holding subject_id from the owning adapter and topic_id and topic_name from the captured
 * VideosDownload item. It then asks the nav controller that owns the view to follow the action
 * from the video topic screen to the video content screen. The view must sit inside a navigation
 * host or findNavController throws.
 */
package app.download.topic;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.myapp.android.R;
import com.myapp.android.table.VideosDownload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoTopicClickHandler extends Lambda implements Function1 {
    public final VideoTopicAdapter adapter;
    public final VideosDownload video;

    public VideoTopicClickHandler(VideoTopicAdapter adapter, VideosDownload video) {
        super(1);
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public Object invoke(Object p1) {
        View it = (View) p1;
        Intrinsics.checkNotNullParameter(it, "it");

        Bundle bundle = new Bundle();
        bundle.putString("subject_id", adapter.subjectId);
        bundle.putString("topic_id", video.getTopic_id());
        bundle.putString("topic_name", video.getTopic_name());

        Navigation.findNavController(it).navigate(R.id.action_downloadvideoTopicFragment_to_downloadVideoPdfContentFragment, bundle);
        return Unit.INSTANCE;
    }
}
