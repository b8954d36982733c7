/*
 * Shows the details of one course inside a combo as a two-tab pager, taking the course from the
 * local Room store when it is there and otherwise from an encrypted server request. The ids read
 * from the arguments in onCreate form both the cache key "<parent>_<course id>" and the request
 * body. onCreateView starts a background lookup that hands off to
 * ComboCourseDetailsDataContinuation with the stored row, or to
 * ComboCourseDetailsRefreshContinuation when there is none. A successful reply reaches
 * SuccessCallBack, and the static populateDetails fills the toolbar and builds the pager. The
 * binding lives until onDestroy, so a recreated view reuses it and only rebuilds the pager.
 */
package com.myapp.android.courses.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.util.handleApiError
import app.util.singleClick
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import app.util.AppUtils
import app.util.EncryptionUtils
import app.sync.ApiService
import app.sync.CourseDetailFetcher
import app.course.adapter.CoursePagerAdapter
import app.courses.detail.ComboTabStrategy
import app.courses.detail.ComboCourseDetailsDataContinuation
import app.courses.detail.ComboCourseDetailsLoader
import app.courses.detail.ComboCourseDetailsRefreshContinuation
import app.databinding.TabsBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call

class ComboCourseDetailsFragment : CourseDetailFetcher() {

    /**
     * Kept across onDestroyView and cleared only in onDestroy, so onCreateView can tell a first
     * creation from a return to this fragment.
     */
    var binding: TabsBinding? = null

    lateinit var myAppRoom: MyAppRoom

    lateinit var courseDetailTable: CourseDetailTable

    private lateinit var mainCourseId: String
    lateinit var parentCourseId: String
    private var isCombo = false

    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Registered under the CoroutineExceptionHandler key, so launching with it sends uncaught
     * failures of the background lookup to CoroutineErrorHandler.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)

    companion object {
        private const val API_URL_COURSE_DETAIL =
            "https://api.learning.example/index.php/api/course_deprecated/get_course_detail"

        // Shared by all instances; set from the arguments in onCreate and overwritten by
        // populateDetails with the loaded title.
        @JvmField
        var courseTitle: String = ""

        @JvmStatic
        fun populateDetails(
            fragment: ComboCourseDetailsFragment,
            courseDetailData: CourseDetailTable,
        ) {
            // A detached fragment has no activity, so requireActivity below would throw.
            if (!fragment.isAdded) return
            courseDetailData.apply {
                // Stored ids have the form "<parent>_<course id>" and only the second segment is
                // kept, so "10_25" becomes "25"; an id without an underscore makes index 1 out of
                // range.
                course_id = course_id.split("_")[1]
                val activity = fragment.requireActivity() as SubCatActivity
                activity.savedCourse = this
                CourseDetailsFragment.purchased = is_purchased

                fragment.binding!!.parentLayout.visibility = View.VISIBLE
                // The pager is built before the toolbar title is set.
                fragment.setupViewPager()
                fragment.binding!!.toolbarTitleTV.text = course_title
                fragment.binding!!.toolbarTitleTV.isSelected = true
                courseTitle = course_title
                val activity1 = fragment.requireActivity() as SubCatActivity
                activity1.setToolbarTitle(courseTitle)
            }

        }

    }

    /**
     * For the course-detail key, the course and parent ids are put into an EncryptionData,
     * serialised to JSON with Gson, encrypted, and passed as the only argument of getCourseDetail.
     */
    override fun getAPIB(key: String?, mParamsStr: String?, sabungApis: ApiService?): Call<String> {
        return when (key) {
            API_URL_COURSE_DETAIL -> {
                val encryptionData = EncryptionData()
                encryptionData.course_id = mainCourseId
                encryptionData.parent_id = parentCourseId
                val encValue = EncryptionUtils.encrypt(Gson().toJson(encryptionData))
                sabungApis!!.getCourseDetail(encValue)
            }
            else -> null!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myAppRoom = MyAppRoom.getAppDatabase(context)
        arguments?.let {
            // Missing keys default to empty strings, which would make the cache key just "_".
            mainCourseId = it.getString("course_id_main", "")
            parentCourseId = it.getString("course_parent_id", "")
            courseTitle = it.getString("child_course_name", "")
            isCombo = it.getBoolean("is_combo")
            val activity = requireActivity() as SubCatActivity
            // Clears any course kept from an earlier screen; populateDetails sets it again once
            // details are shown.
            activity.savedCourse = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            binding = TabsBinding.inflate(inflater)
            // Only exceptions thrown while starting the coroutine reach this catch; failures
            // inside it go to exceptionHandler instead.
            try {
                AppUtils.showProgress(requireActivity())

                CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                    delay(500)
                    val titleDb = courseTitle
                    // Looks up the stored row for the current user, where parent "10" and course
                    // "25" give the key "10_25".
                    val courses = myAppRoom.getDownloadDao()
                        .getCourseDetail("${parentCourseId}_$mainCourseId", MyApp.userId)

                    // Use the stored course when present, otherwise fetch it from the server
                    if (courses != null) {
                        withContext(Dispatchers.Main, ComboCourseDetailsDataContinuation(this@ComboCourseDetailsFragment, courses, null) as suspend CoroutineScope.() -> Any)
                    } else {
                        withContext(Dispatchers.Main, ComboCourseDetailsRefreshContinuation(this@ComboCourseDetailsFragment, null) as suspend CoroutineScope.() -> Any)
                    }
                }
            } catch (e: Exception) {
                AppUtils.hideProgress()
                e.printStackTrace()
            }
        } else
            setupViewPager()

        // When the binding survives from an earlier view, no lookup runs and only the pager is
        // rebuilt, because onDestroyView detached its adapter and mediator.
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViewPager() {
        binding!!.apply {
            val pageTitles = arrayOf(
                resources.getString(R.string.course_included),
                resources.getString(R.string.course_overview)
            )
            // The pager saves no instance state, so each rebuild starts from the adapter set just
            // below.
            viewPager.isSaveEnabled = false
            viewPager.adapter =
                CoursePagerAdapter(childFragmentManager, lifecycle, mainCourseId, parentCourseId)

            // Attaching links the tab strip to the pager; ComboTabStrategy receives the two titles
            // in this order, included courses first.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout,
                viewPager, ComboTabStrategy(pageTitles, this)
            ).also { it.attach() }
            pageChangeCallback = PageChangeCallback()
            viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the pager adapter, the page callback and the tab mediator
        binding!!.viewPager.adapter = null
        // The callback exists only after setupViewPager has run, hence the null check.
        pageChangeCallback?.let {
            binding!!.viewPager.unregisterOnPageChangeCallback(it)
        }
        tabLayoutMediator?.detach()
        // Cleared so the next setupViewPager attaches a new mediator.
        tabLayoutMediator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as SubCatActivity
        // For a batch the share button is hidden, so shareCourse cannot be reached from it.
        if (activity.isBatch)
            binding!!.share.visibility = View.GONE
        binding!!.apply {
            ivBack.singleClick(500L) {
                it.findNavController().navigateUp()
            }
            share.singleClick(500L) {
                shareCourse()
            }
        }
    }

    fun shareCourse() {
        // Both properties are read so that unloaded course details fail here
        courseDetailTable.desc_header_image
        courseDetailTable.course_title
        // The combo flag is passed as text, "true" or "false".
        AppUtils.shareCourse(
            hostActivity,
            mainCourseId,
            isCombo.toString(),
            parentCourseId
        )
    }

    /**
     * Failed requests leave the progress and layout as they are; nothing is done for any key.
     */
    override fun ErrorCallBack(key: String?, message: String?, params: String?) {}

    override fun SuccessCallBack(jsonobject: JSONObject, key: String?, params: String?, flag: Boolean) {
        when (key) {
            API_URL_COURSE_DETAIL -> {
                when {
                    // Only the exact string "true" counts as success; any other value, including a
                    // missing status read as an empty string, shows the empty state.
                    jsonobject.optString("status") == "true" -> {
                        binding!!.cardTabLayout.visibility = View.VISIBLE
                        binding!!.noDataFound.root.visibility = View.GONE
                        jsonobject.optJSONObject("data")?.let { data ->
                            // The course and its tiles are stored under "<parent>_<course id>"
                            // for this user, the key the cache lookup above uses, then shown.
                            CoroutineScope(Dispatchers.IO).launch {
                                ComboCourseDetailsLoader(this@ComboCourseDetailsFragment, data).invoke()
                            }
                        }
                    }
                    else -> {
                        binding!!.cardTabLayout.visibility = View.GONE
                        binding!!.noDataFound.root.visibility = View.VISIBLE
                        // Missing auth code or message fields arrive as empty strings.
                        handleApiError(
                            hostActivity,
                            jsonobject.optString("auth_code"),
                            jsonobject.optString("message"),
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Registered on the pager in setupViewPager but adds nothing to the default page-selection
     * handling.
     */
    class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }
    }

    private class CoroutineErrorHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        /**
         * Hides the progress shown in onCreateView so a failed lookup does not leave it on screen,
         * then prints the exception.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppUtils.hideProgress()
            println("CoroutineExceptionHandler got $exception")
        }

    }

}
