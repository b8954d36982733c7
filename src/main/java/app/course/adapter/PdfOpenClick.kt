/*
 * On click with network available, passes the video's payload ids, the "pdf" type and the
 * adapter's parent course and folder ids to AppUtils.shareContent; offline, it shows a long
 * no-internet toast instead.
 */
package app.course.adapter

import android.view.View
import android.widget.Toast
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.model.Video

class PdfOpenClick(private val adapter: CourseContentAdapter, private val video: Video) : (View) -> Unit {

    override fun invoke(view: View) {
        if (AppUtils.isNetworkAvailable(adapter.activity)) {

            AppUtils.shareContent(adapter.activity, video.payloadData.course_id, video.id, video.payloadData.topic_id,
                video.payloadData.tile_type, video.payloadData.tile_id,
                video.payloadData.revert_api, "pdf",
                adapter.parentCourseId, adapter.folderId)

        } else {
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }
}
