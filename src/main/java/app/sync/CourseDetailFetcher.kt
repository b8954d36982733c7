package app.sync

import android.app.Activity
import androidx.fragment.app.Fragment
import app.util.AppUtils
import org.json.JSONObject

/**
 * Base of the course detail screens: requests go through one ApiCaller to the subclass's getAPIB,
 * SuccessCallBack and ErrorCallBack; a loader shown before a request closes with its reply.
 */
abstract class CourseDetailFetcher : Fragment(), ApiCaller.ApiCallback {

    /** The activity hosting this screen. */
    val baseActivity: Activity get() = requireActivity()
    /**
     * This is the same activity as baseActivity. Both throw once the fragment is detached.
     */
    val hostActivity: Activity get() = requireActivity()

    /**
     * This is lazy so that requireActivity runs at the first request, not when the fragment is
     * built without an activity.
     */
    private val networkCall by lazy {
        ApiCaller(object : ApiCaller.ApiCallback {
            override fun getAPIB(url: String?, tag: String?, apiService: ApiService?) =
                this@CourseDetailFetcher.getAPIB(url, tag, apiService)

            override fun SuccessCallBack(jsonObject: JSONObject?, url: String?, tag: String?, flag: Boolean) {
                // The loader is closed even when the fragment is gone, so it never outlives the
                // screen. The reply is handed on only while the fragment is added.
                AppUtils.hideProgress()
                if (isAdded) this@CourseDetailFetcher.SuccessCallBack(jsonObject, url, tag, flag)
            }

            override fun ErrorCallBack(message: String?, url: String?, tag: String?) {
                AppUtils.hideProgress()
                if (isAdded) this@CourseDetailFetcher.ErrorCallBack(message, url, tag)
            }
        }, requireActivity())
    }

    /** Requests the url with the loader shown. */
    fun getAPI(url: String) {
        // This request always has an empty tag and flag false.
        networkCall.callApi(url, "", true, false)
    }

    fun fetchCourseDetails(url: String, tag: String, showLoader: Boolean, flag: Boolean) {
        networkCall.callApi(url, tag, showLoader, flag)
    }
}
