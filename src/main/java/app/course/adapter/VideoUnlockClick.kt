/*
 * On click, checks the network and then access: the course must be purchased (purchaseStatus "1")
 * or the video unlocked (is_locked "0"). On success it clears downloadRequested and stores the
 * video as the adapter's currentVideo before calling the meta-source API through apiRequester;
 * otherwise it shows the purchase or no-internet message.
 */
package app.course.adapter

import android.view.View
import android.widget.Toast
import app.util.AppUtils
import app.core.common.util.toast
import com.myapp.android.R
import com.myapp.android.model.Video

class VideoUnlockClick(private val adapter: CourseContentAdapter, private val video: Video) : (View) -> Unit {

    override fun invoke(view: View) {
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            if (adapter.purchaseStatus == "1" || video.is_locked.equals("0")) {
                adapter.downloadRequested = false
                adapter.currentVideo = video
                adapter.apiRequester.callApi("https://api.learning-app.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false)
            } else {
                adapter.activity.toast(adapter.activity.getString(R.string.accesscontentcoursepurchase))
            }
        } else {
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }
}
