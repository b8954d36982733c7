/*
 * Decides what a tap on a video row does, based on that video's download state. The Room lookup
 * runs on the caller's dispatcher, and the decision then runs on the main thread. Depending on the
 * state, the holder either plays the video, or a toast is shown and the download hierarchy screen
 * opens for the record's subject and topic.
 */
package app.course.adapter

import android.content.Intent
import com.myapp.android.R
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity
import com.myapp.android.model.Video
import com.myapp.android.room.MyAppRoom
import com.myapp.android.utils.MyApp
import app.util.AppUtils
import app.core.common.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoStartCoroutine(
    private val adapter: CourseContentAdapter,
    private val video: Video,
    private val position: Int,
    private val holder: CourseContentAdapter.LiveClassViewHolder,
) {
    suspend fun run() {
        val download = MyAppRoom.getInstance().videoDownloadDao.getVideoForUser(video.id,
            MyApp.userId)
        withContext(Dispatchers.Main)
        {

            if (download != null) {
                // An empty status and Downloaded both play through handleWatchClick. A status not
                // listed here matches no branch, so nothing happens.
                when (download.video_status) {
                   "" ->{
                       holder.handleWatchClick(video)
                   }
                    "Downloading Running" -> {
                        adapter.activity.toast(adapter.activity.getString(R.string.downloadingrunning))
                        // The subject id, topic name and topic id come from the stored download,
                        // not from the tapped video.
                        val d = Intent(adapter.activity, DownloadhierarchyActivity::class.java)
                        d.putExtra("subject_id", download.subject_id)
                        d.putExtra("topic_name", download.topic_name)
                        d.putExtra("topic_id", download.topic_id)
                        AppUtils.launchActivity(d, adapter.activity)
                    }
                    "Downloaded" -> {
                        holder.handleWatchClick(video)
                    }
                    "Downloading Pause" -> {
                        adapter.activity.toast(adapter.activity.getString(R.string.resumevideo))
                        val d = Intent(adapter.activity, DownloadhierarchyActivity::class.java)
                        d.putExtra("subject_id", download.subject_id)
                        d.putExtra("topic_name", download.topic_name)
                        d.putExtra("topic_id", download.topic_id)
                        AppUtils.launchActivity(d, adapter.activity)
                    }
                }
            } else {
                // With no download row, the tapped position is stored on the adapter before
                // handleWatchClick runs. The other branches leave downloadPosition as it was.
                adapter.downloadPosition = position
                holder.handleWatchClick(video)

            }

        }
    }


}
