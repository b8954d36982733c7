/*
 * Opens a downloaded video in the offline player when the user taps it. The download record for
 * this video and the current user is read from Room on the caller's dispatcher. Everything after
 * that runs on the main thread, because it shows toasts and starts activities. A finished download
 * is looked up as an .mp4 under the app's external pictures folder, first in .Videos and then in
 * .processing. A file found only in .processing is moved to .Videos, and its row is marked
 * Downloaded, before the player starts.
 */
package app.course.adapter

import android.content.Intent
import android.os.Environment
import app.config.AppState
import app.util.AppUtils
import app.core.common.util.toast
import com.myapp.android.R
import com.myapp.android.download.DownloadVideoPlayer
import com.myapp.android.model.Video
import com.myapp.android.room.MyAppRoom
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Holds the adapter, which supplies the activity and item listener, plus the tapped video and the
 * row holder whose adapter position is reported. run is a suspend function and must be called from
 * a coroutine.
 */
class DownloadVideoCoroutine(
    private val adapter: CourseContentAdapter,
    private val video: Video,
    private val holder: CourseContentAdapter.LiveClassViewHolder
) {
    suspend fun run() {
        // This is null when no download row exists for this video and user, and in that case the
        // main-thread block below does nothing at all.
        val download = MyAppRoom.getInstance().videoDownloadDao.getVideoForUser(video.id,MyApp.userId)
        withContext(Dispatchers.Main) {
            if (download!=null) {
                // Only a download at 100 percent is playable. Any other percentage shows the No
                // Video Found toast.
                if (download.percentage == 100) {

                    // With the timer on, a positive remaining_time notifies the item listener and
                    // then still goes on to the file lookup below. Zero or less shows the
                    // timeremain toast and leaves the block.
                    if (AppState.timerEnabled.equals("1")) {
                        if (video.remaining_time.toLong() > 0) {
                            adapter.itemClickListener.onVideoSelected(
                                holder.absoluteAdapterPosition,
                                video, ""
                            )
                        } else {
                            adapter.activity.toast(adapter.activity.resources.getString(R.string.timeremain))
                            return@withContext
                        }


                    }
                    // If the external files directory is unavailable, the prefix becomes empty,
                    // which gives a path such as /.Videos/<video_history>.mp4.
                    val file = File(
                        (adapter.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: "")
                                + "/" + ".Videos" + "/" + download.video_history + ".mp4"
                    )

                    if (file.exists()) {
                        // The extras come from the Room row, including the saved playback position
                        // and the token.
                        val i =
                            Intent(adapter.activity, DownloadVideoPlayer::class.java)
                        i.putExtra("video_name", download.video_name)
                        i.putExtra("video_id", download.video_id)
                        i.putExtra("current_pos", download.videoCurrentPosition)
                        i.putExtra("video", download.video_history)
                        i.putExtra("video_time", download.videotime)
                        i.putExtra("course_id", download.course_id)
                        i.putExtra("token", download.video_token)
                        AppUtils.launchActivity(i, adapter.activity)
                    } else {

                        // a finished download still in .processing is moved to .Videos first
                        val folder = File(
                            (adapter.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: "")
                                    + "/" + ".processing" + "/" + download.video_history + ".mp4"
                        )
                        if (folder.exists()) {
                            // When renameTo returns false, nothing is shown and the player is not
                            // launched.
                            val success = folder.renameTo(file)
                            if (success) {
                                val vh =
                                    MyAppRoom.getInstance()
                                // The row is marked Downloaded only after the move succeeds, so a
                                // failed move leaves the stored status unchanged for the next tap.
                                vh.videoDownloadDao.updateVideoStatus(download.video_id, "Downloaded", MyApp.userId)
                                val meedfile = File(
                                    (adapter.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: "")
                                            + "/" + ".processing" + "/" + download.video_history + ".mp4"
                                )
                                meedfile.delete()
                                val i =
                                    Intent(
                                        adapter.activity,
                                        DownloadVideoPlayer::class.java
                                    )
                                i.putExtra("video_name", download.video_name)
                                i.putExtra("video_id", download.video_id)
                                i.putExtra("current_pos", download.videoCurrentPosition)
                                i.putExtra("video", download.video_history)
                                i.putExtra("video_time", download.videotime)
                                i.putExtra("course_id", download.course_id)
                                i.putExtra("token", download.video_token)
                                AppUtils.launchActivity(i, adapter.activity)

                            }
                        } else {
                            // This is reached when the file exists in neither .Videos nor
                            // .processing.
                            adapter.activity.toast("No Video Found")
                        }

                    }
                } else {
                    adapter.activity.toast("No Video Found")
                }
            }
        }
    }
}
