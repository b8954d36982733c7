/*
 * Handles a tap on a downloaded-video list item. It looks up the current user's stored download
 * record for the item's video, then switches to the main thread to act on the record's status. A
 * finished download whose file exists opens the offline player with the item's playback details,
 * and the other known statuses show a toast. The database lookup runs on the caller's dispatcher,
 * because only the UI part is wrapped in withContext.
 */
package app.download.adapter

import android.content.Intent
import android.os.Environment
import app.data.dao.DownloadDaoImpl
import app.core.common.util.toast
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.download.DownloadVideoPlayer
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The adapter supplies the activity used for strings, toasts and launching, and videoItem supplies
 * the video id and every extra passed to the player.
 */
class DownloadClickCoroutine(private val adapter: DownloadAdapter, private val videoItem: VideosDownload) {
    suspend operator fun invoke() {
        val activity = adapter.activity
        val room: MyAppRoom = MyAppRoom.getInstance()
        val downloadDaoImpl: DownloadDaoImpl = room.videoDownloadDao as DownloadDaoImpl
        val userId = MyApp.userId
        // Stored download record of this video for the current user
        val videoDownload = downloadDaoImpl.getVideoForUser(videoItem.video_id, userId)
        // If no record exists, or the status matches none of the three strings below, the tap does
        // nothing.
        withContext(Dispatchers.Main) {
            if (videoDownload != null) {
                when (videoDownload.video_status) {
                    "Downloaded" -> {
                        videoDownload.percentage
                        // A "Downloaded" status alone is not enough: the percentage must be
                        // exactly 100, or the no-video message is shown.
                        if (videoDownload.percentage == 100) {
                            // For example, video_history "abc" gives
                            // ".../Pictures/.Videos/abc.mp4" under the app's external files
                            // directory, and if that directory is null the path starts at
                            // "/.Videos/".
                            val path = (activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: "") + "/.Videos/" + videoItem.video_history + ".mp4"
                            val file = File(path)
                            if (file.exists()) {
                                val intent = Intent(activity, DownloadVideoPlayer::class.java)
                                intent.putExtra("video_name", videoItem.video_name)
                                intent.putExtra("video_id", videoItem.video_id)
                                // The resume position is passed as a Long extra.
                                intent.putExtra("current_pos", videoItem.videoCurrentPosition.toLong())
                                intent.putExtra("video", videoItem.video_history)
                                intent.putExtra("video_time", videoItem.videotime)
                                intent.putExtra("course_id", videoItem.course_id)
                                intent.putExtra("token", videoItem.video_token)
                                AppUtils.launchActivity(intent, activity)
                            } else {
                                val msg2: String = activity.getString(R.string.novideofound)
                                activity.toast(msg2)
                            }
                        } else {
                            val msg2: String = activity.getString(R.string.novideofound)
                            activity.toast(msg2)
                        }
                    }
                    "Downloading Running" -> {
                        val msg2: String = activity.getString(R.string.downloadingrunning)
                        activity.toast(msg2)
                    }
                    "Downloading Pause" -> {
                        val msg2: String = activity.getString(R.string.resumevideo)
                        activity.toast(msg2)
                    }
                }
            }
        }
    }
}
