/*
 * Reports a tap on a video's marks control to the adapter's itemClickListener as onVideoSelected
 * with position 0 and the tag "marks". Unlike the other video listeners, it checks neither network
 * nor access, and a null video is ignored.
 */
package app.course.adapter;

import com.myapp.android.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoMarksClickListener extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public VideoMarksClickListener(Video video, CourseContentAdapter adapter) {
        super(1);
        this.video = video;
        this.adapter = adapter;
    }

    public Object invoke(Object obj) {
        Video current = this.video;
        if (current != null) {
            CourseContentAdapter adapter = this.adapter;
            adapter.itemClickListener.onVideoSelected(0, current, "marks");
        }
        return Unit.INSTANCE;
    }
}
