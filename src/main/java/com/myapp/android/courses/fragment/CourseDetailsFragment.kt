/*
 * Shows one course's details from a locally cached row when one exists, otherwise through an
 * encrypted network request. On the first view creation it looks up a Room row keyed by "<parent
 * id>_<course id>" and the user id, then continues on the main thread with either that row or a
 * refresh. getAPIB builds the request, SuccessCallBack switches between the content and no-data
 * layouts, and populateCourseDetails fills the header and wires a two-tab ViewPager2. onDestroy
 * detaches the pager wiring before it clears the binding. The companion's fields are static, so
 * every instance shares them.
 */
package com.myapp.android.courses.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp

import app.util.AppUtils
import app.util.handleApiError
import app.util.EncryptionUtils
import app.util.setOnDebouncedClickListener
import app.sync.ApiService
import app.sync.CourseDetailFetcher
import app.course.adapter.ReversedCoursePagerAdapter
import app.courses.detail.CourseTabStrategy
import app.courses.detail.apiCourseData
import app.courses.detail.CourseDetailsDataContinuation
import app.courses.detail.CourseDetailsRefreshContinuation
import app.courses.detail.ViewPagerPageListener
import app.databinding.CourseDetailsBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.Call

class CourseDetailsFragment : CourseDetailFetcher() {

    /**
     * share does nothing until this is assigned; nothing in this class assigns it.
     */
    lateinit var courseDetailTable: CourseDetailTable
    /**
     * Assigned in onCreate only when arguments exist, and defaults to "" when the key is missing;
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mainCourseId: String
    private var isCombo: Boolean = false
    lateinit var parentCourseId: String
    private lateinit var coursename: String
    lateinit var myAppRoom: MyAppRoom
    private var isBatch: Boolean = false
    /**
     * Created once in onCreateView and cleared only in onDestroy, so a recreated view reuses the
     * same root and skips the cache lookup.
     */
    var binding: CourseDetailsBinding? = null
    /**
     * Held, with pageChangeCallback, so onDestroy can detach it from the pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    fun share() {
        if (this::courseDetailTable.isInitialized) {
            AppUtils.shareCourse(
                baseActivity,
                mainCourseId,
                isCombo.toString(),
                parentCourseId
            )
        }
    }


    /**
     * Responds only to the course-detail endpoint; "status" must be the exact string "true" to
     * show content.
     */
    override fun SuccessCallBack(jsonobject: JSONObject, apiUrl: String?, lang: String?, isRefresh: Boolean) {
        if (apiUrl == "https://api.coursehub.example/index.php/api/course_deprecated/get_course_detail") {
            if (jsonobject.optString("status").equals("true")) {
                binding!!.courseContent.visibility = View.VISIBLE
                binding!!.noDataFound.noDataLayout.visibility = View.GONE
                val jsonObject = jsonobject.optJSONObject("data")
                if (jsonObject != null) {
                    // The JSON is handed to ApiCourseDataCoroutine off the main thread; the views
                    // were already switched to the content layout before it runs. The work is
                    // cancelled when this fragment is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        apiCourseData(jsonObject)
                    }
                }

            } else {
                binding!!.courseContent.visibility = View.GONE
                binding!!.noDataFound.noDataLayout.visibility = View.VISIBLE
                handleApiError(
                    baseActivity,
                    jsonobject.optString("auth_code"),
                    jsonobject.optString("message"),
                    false
                )
            }
        }
    }

    override fun ErrorCallBack(volleyerror: String?, requestJson: String?, URL: String?) {
    }

    /**
     * Only the course-detail URL is handled; its call sends the encrypted JSON of the ids as its
     * single argument.
     */
    override fun getAPIB(url: String?, lang: String?, apiServiceVolley: ApiService?): Call<String> {
        when (url) {
            "https://api.coursehub.example/index.php/api/course_deprecated/get_course_detail" -> {
                val data = EncryptionData().apply {
                    course_id = mainCourseId
                    parent_id = parentCourseId

                }
                // The payload goes through Gson to a JSON string, which is then encrypted, so the
                // request body is never plain JSON.
                return apiServiceVolley!!.getCourseDetail(
                    EncryptionUtils.encrypt(
                        Gson().toJson(data)
                    )
                )
            }
        }
        return null!!
    }

    /**
     * purchased is static, so each new instance resets it to "0" before populateCourseDetails can
     * copy the stored value into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchased = "0"
        myAppRoom = MyAppRoom.getAppDatabase(context)
        arguments?.let {
            mainCourseId = it.getString("course_id_main", "")
            parentCourseId = it.getString("course_parent_id", "")
            isBatch = it.getBoolean("isBatch", false)
            // No default is given, so a missing key yields false.
            isCombo = it.getBoolean("is_combo")
            coursename = it.getString("course_name", "")
            // Clears another screen's static title each time this fragment is created with
            // arguments.
            ComboCourseDetailsFragment.courseTitle = ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The null check makes the inflate and the cache lookup happen once per fragment instance,
        // not once per view.
        if (binding == null){
            binding = CourseDetailsBinding.bind(layoutInflater.inflate(R.layout.fragment_course_details,null,false))
            // Show the locally stored course details, or request them from the API when none are
            // stored; the work is cancelled when this fragment is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                // For parent "12" and course "34" the key is "12_34", scoped to MyApp.userId.
                val bindCourseDetails =
                    myAppRoom.downloadDao.getCourseDetail(parentCourseId + "_" + mainCourseId,MyApp.userId)
                if (bindCourseDetails != null) {
                    // The stored row becomes this screen's course, which the tabs read, then shows.
                    withContext(Dispatchers.Main, CourseDetailsDataContinuation(this@CourseDetailsFragment, bindCourseDetails, null) as suspend CoroutineScope.() -> Any)
                } else {
                    // No cached row for this key and user, so the refresh continuation runs on the
                    // main thread instead.
                    withContext(Dispatchers.Main, CourseDetailsRefreshContinuation(this@CourseDetailsFragment, null) as suspend CoroutineScope.() -> Any)
                }
            }

        }
        return binding!!.root

    }

    /**
     * The adapter, callback and mediator are released while the binding is still set, because each
     * is reached through its views; the binding is nulled last.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding!!.viewPager.adapter = null
        pageChangeCallback?.let { binding!!.viewPager.unregisterOnPageChangeCallback(it) }
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The argument's name is a first title; populateCourseDetails replaces it with the stored
     * course title.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as SubCatActivity).setToolbarTitle(coursename)

        // Clicks within 500 ms of the previous one are ignored.
        binding!!.share.setOnDebouncedClickListener(500L) {
            share()
        }

    }


    companion object {
        /**
         * Exposed to Java as a plain static field rather than through accessors.
         */
        @JvmField
        var purchased = "0"

        /** is_tile_prefix of the purchased batch ComboFragment shows. */
        var tilePrefix = ""

        /** "1" while the host shows a wildcard course (tab), set by SubCatActivity. */
        var isWildCourse = "0"

        fun setIsWild(wild: String) {
            isWildCourse = wild
        }
            @SuppressLint("SuspiciousIndentation")
            @JvmStatic
            fun CourseDetailsFragment.populateCourseDetails(
                courseDetailData: CourseDetailTable
            ) {
                // Returns early when the fragment is not attached, since the steps below need its
                // activity, resources and child fragment manager.
                if (!isAdded) return

                // The stored id is "<parent id>_<course id>"
                courseDetailData.course_id = courseDetailData.course_id.split("_")[1]
                // The rewrite above keeps the part after the first underscore, so "12_34" becomes
                // "34" in the passed row itself.
                binding!!.nestedscrollview.visibility = View.VISIBLE
                if (requireActivity() is SubCatActivity) {
                    (requireActivity() as SubCatActivity).bindCourse(courseDetailData)
                }

                (requireActivity() as SubCatActivity).setToolbarTitle(courseDetailData.course_title)
                // Copied into the shared static, so it reflects the most recently populated
                // course.
                purchased = courseDetailData.is_purchased
                courseDetailData.is_tile_prefix


                val binding = binding!!
                val _titles = arrayOf(
                    resources.getString(R.string.course_overview),
                    resources.getString(R.string.course_included)
                )
                // Pages are child fragments tied to this fragment's lifecycle and built from the
                // same two ids.
                val _pagerAdapter = ReversedCoursePagerAdapter(
                    childFragmentManager,
                    lifecycle,
                    mainCourseId,
                    parentCourseId
                )



                // Disables ViewPager2's own state saving, so the page position is not restored
                // from a saved state.
                binding.viewPager.isSaveEnabled = false
                binding.viewPager.adapter = _pagerAdapter

                // The mediator creates the tabs from the two titles and syncs them with the pager
                // once attached.
                tabLayoutMediator = TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager,
                    CourseTabStrategy(_titles, binding)
                ).apply { attach() }


                // Stored in the field so onDestroy can unregister this same instance.
                pageChangeCallback = ViewPagerPageListener()
                binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

                val binding1 =
                    binding
                    binding1.apply {

                        // Glide follows this fragment's lifecycle; the placeholder shows while
                        // loading and also when the load fails.
                        Glide.with(this@populateCourseDetails).load(
                            courseDetailData.desc_header_image)
                            .placeholder(R.mipmap.placeholder_16_9)
                            .error(R.mipmap.placeholder_16_9)
                            .into(courseImage)

                        courseTitle.text = courseDetailData.course_title
                        // Selecting the view lets a marquee ellipsize, if the layout sets one,
                        // scroll the long title.
                        courseTitle.isSelected = true

                        toolbarTitleTV.text = courseDetailData.course_title
                        toolbarTitleTV.isSelected = true

                        // Batch courses hide sharing and validity no matter what the row holds.
                        if (isBatch) {
                            share.visibility = View.GONE
                            cardValidity.visibility = View.GONE
                        } else {
                            // An empty validity leaves the card at its layout visibility; course
                            // type "8" hides it even when validity is set.
                            if (courseDetailData.validity.isNotEmpty()) {
                                if (courseDetailData.course_type == "8") {
                                    cardValidity.visibility = View.GONE
                                } else {
                                    cardValidity.visibility = View.VISIBLE
                                    // No space follows the colon, so "6 Months" shows as
                                    // "Validity:6 Months".
                                    tvValidity.text =
                                        "Validity:".plus(courseDetailData.validity)
                                }
                            }
                        }

                        // Course code "C101" shows as "Course Code: C101"; an empty code hides the
                        // view.
                        if (courseDetailData.course_code.isNotEmpty()) {
                            authorName.text =
                                "Course Code: ".plus(courseDetailData.course_code)
                        } else {
                            authorName.visibility = View.GONE
                        }
                    }

            }
    }
}
