package app.course.adapter

import android.view.View
import com.myapp.android.model.Video

/**
 * Click handler that passes the video to the item listener with type "marks".
 */
class MarksClick(private val adapter: CourseContentAdapter, private val video: Video) : (View) -> Unit {

    override fun invoke(view: View) {
        // position is left at its default value
        adapter.itemClickListener.onVideoSelected(0, video, "marks")
    }
}
