/*
 * Handles the confirm click of a download-choice bottom sheet. It takes the URL option picked in
 * the DownloadableAdapter, saves a new VideosDownload row through the Room download DAO and may
 * start DownloadService for it. The row is filled from the Video, the course id, the picked
 * UrlObject, the subject and topic fields of the JSON, and a course name from the host activity.
 * The adapter's download listener is then told about the new row.
 */
package app.course.adapter

import android.content.Intent
import android.os.Build
import android.view.View
import app.data.dao.DownloadDaoImpl
import app.download.adapter.DownloadableAdapter
import app.core.common.util.toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.myapp.android.downloadService.DownloadService
import com.myapp.android.model.UrlObject
import com.myapp.android.model.Video
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import org.json.JSONObject

class DownloadStartClick(private val downloadable: DownloadableAdapter, private val dialog: BottomSheetDialog,
                         private val json: JSONObject?, private val adapter: CourseContentAdapter,
                         private val video: Video, private val courseId: String) : (View) -> Unit {

    override fun invoke(view: View) {
        // A selectedPosition of -1 means no option is picked, which leads to the toast at the
        // bottom instead of a download.
        val pos: UrlObject? = if (downloadable.selectedPosition != -1) {
            downloadable.urls[downloadable.selectedPosition]
        } else {
            null
        }

        if (pos != null) {
            dialog.dismiss()

            // With a null json the dialog is still dismissed, but no row is saved, no service
            // starts and no listener is called.
            json?.let {
                try {
                    val pojo = VideosDownload()

                    pojo.video_id = video.id
                    pojo.mp4_download_url = pos.url
                    pojo.thumbnail_url = video.thumbnail_url
                    pojo.video_name = video.title
                    // Keys the download by video, user and course; for example video id 12, user 5
                    // and course 3 give "12_5_3".
                    pojo.video_history = video.id + "_" + MyApp.userId + "_" + courseId
                    pojo.toal_downloadlocale = 0L
                    pojo.percentage = 0
                    pojo.originalFileLengthString = "0"
                    pojo.course_id = courseId
                    pojo.course_name = ""
                    pojo.subject_id = it.optString("subject_id")
                    pojo.subject_name = it.optString("subject_name")
                    pojo.topic_id = it.optString("topic_id")

                    pojo.topic_name = it.optString("topic_name")
                    val obj = adapter.activity

                    // savedCourse wins over currentCourse, and "Course" is the fallback; when the
                    // activity is not a SubCatActivity the name stays empty.
                    if (obj is SubCatActivity) {
                        if (obj.savedCourse != null) {
                            pojo.course_name = obj.savedCourse?.course_title ?: "Course"
                        } else if (obj.currentCourse != null) {
                            pojo.course_name = obj.currentCourse?.course_title ?: "Course"
                        } else {
                            pojo.course_name = "Course"
                        }
                    }


                    pojo.parentcourse_name = ""
                    pojo.lengthInMb = ""
                    pojo.is_complete = "0"
                    pojo.is_audio = "0"
                    pojo.video_status = "Downloading Running"
                    pojo.user_id = MyApp.userId
                    pojo.video_token = pos.token ?: ""
                    pojo.videoCurrentPosition = 0L


                    val videoDao = MyAppRoom.getInstance().videoDownloadDao as DownloadDaoImpl
                    videoDao.insert(pojo)

                    // Reads the row back by video id and is_complete "0", the values just
                    // inserted, so the check below depends on what the DAO actually stored.
                    val toal_downloadlocale = (MyAppRoom.getInstance().videoDownloadDao as DownloadDaoImpl)
                        .getVideo(pojo.video_id, pojo.is_complete).toal_downloadlocale

                    if (toal_downloadlocale != null && toal_downloadlocale == 0L) {
                        val intent = Intent(adapter.activity, DownloadService::class.java)
                        intent.putExtra("resume_status", false)
                        intent.putExtra("urlpath", pojo.mp4_download_url)
                        intent.putExtra("download_service_id", pojo.video_id)
                        intent.putExtra("filepath", pojo.video_name)
                        intent.putExtra("name", pojo.video_history)
                        intent.putExtra("status", pojo.video_status)
                        intent.putExtra("token", pojo.video_token)
                        // From Android O the service is started as a foreground service; earlier
                        // versions use a plain start.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            adapter.activity.startForegroundService(intent)
                        } else {
                            adapter.activity.startService(intent)
                        }
                    }


                    // Runs whether or not the service was started, passing the adapter's
                    // downloadPosition and the new row.
                    adapter.downloadListener.onVideosDownloadAction(adapter.downloadPosition, pojo)


                } catch (e: Exception) {
                    // Any failure while building, saving or starting is only printed; the dialog
                    // is already closed and the user sees no message.
                    e.printStackTrace()
                }
            }


        } else {
            adapter.activity.toast("Choose any of the options first")
        }
    }
}
