/*
 * Shows the courses of one sub-category in a two-column grid, loading them page by page from the
 * get_courses endpoint through an ApiCaller that calls back into this fragment. onCreate reads the
 * sub-category id, title and revert_api from the arguments. onViewCreated builds the adapter once
 * and starts the first load, and scrolling to the end or swiping to refresh asks for more or fresh
 * pages. getAPIB builds the encrypted request from page, subcatId, courseType and revertApi, so
 * those fields must be set before callApi runs. SuccessCallBack and ErrorCallBack then update
 * courseList, page, canLoadMore and the loading and refresh indicators.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.sync.ApiCaller
import app.sync.ApiService
import app.subscribe.listener.SubscribeCallback
import app.course.adapter2.CourseListAdapter
import app.theme.home.listeners.SubCatRefreshListener
import app.theme.home.listeners.SubCatStopRefreshRunnable
import app.util.AppUtils
import app.util.EncryptionUtils
import app.core.common.util.toast
import app.util.addLoadMoreListener
import app.util.handleApiError
import com.myapp.android.utils.isNullOrEmptyWithNullString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.model.SubscribeModel
import com.myapp.android.table.CourseDataTable
import com.myapp.android.theme.activity.SubCatActivity
import org.json.JSONObject
import retrofit2.Call
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Implements ApiCaller.ApiCallback, so one ApiCaller both builds each request here (getAPIB) and
 * hands every response back here. page and canLoadMore are shared between the load-more listener
 * and those callbacks.
 */
class SubCatCourseFragment : Fragment(), ApiCaller.ApiCallback, SubscribeCallback {
    companion object {
        const val ZERO_VALUE = 0
    }
    private lateinit var subscribeModel: SubscribeModel
    private lateinit var courseRecycler: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var networkCall: ApiCaller
    private lateinit var subcatId: String
    private lateinit var subcat: String
    private lateinit var courseType: String
    private lateinit var revertApi: String
    private var courseId: String = ""
    /**
     * Page index starting at 1, read by getAPIB when the request is built. The load-more listener
     * raises it before calling, and failure paths lower it again, so a failed page is requested
     * again next time.
     */
    private var page: Int = 1
    private var noDataLayout: RelativeLayout? = null
    private var loadingBar: ProgressBar? = null
    /**
     * Load-more gate: it is cleared while a page request is in flight and set again when a
     * response or error message arrives, so repeated scroll events do not send duplicate page
     * requests.
     */
    private var canLoadMore: Boolean = true
    private var rootView: View? = null
    lateinit var courseAdapter: CourseListAdapter

    /**
     * Holds every course received since the last loadCourses reset. Across pages it can hold the
     * same course_id twice, because duplicates are filtered only when the list is submitted.
     */
    private var courseList = mutableListOf<CourseDataTable>()

    private var subscribeList: List<SubscribeModel> = mutableListOf()

    /**
     * Undoes the load-more page increment so that the same page is requested again, but never goes
     * below page 1. It also hides the spinner and re-enables loading. When message is null,
     * nothing is reset.
     */
    override fun ErrorCallBack(message: String?, apitype: String?, typeApi: String?) {
        message?.let {
            requireActivity().toast(it)
            if (page > 1) {
                page--
            }
            loadingBar?.visibility = View.GONE
            canLoadMore = true
            stopRefresh()
        }
    }

    /**
     * Opens course details for the tapped course as a single course, not a combo or batch, with an
     * empty parent id.
     */
    override fun onCourseUpdated(course: CourseDataTable?) {
        course?.let {
            val bundle = Bundle().apply {
                putString("course_id_main", it.course_id)
                putString("course_parent_id", "")
                putBoolean("is_combo", false)
                putString("course_name", it.title)
                putBoolean("isBatch", false)
            }

            findNavController().navigate(R.id.action_subCatCourseFragment_to_courseDetailsFragment, bundle)
        }
    }

    /**
     * Resets paging to page 1 and empties courseList before the request. The request is sent 400
     * ms later on a new Timer thread, and by then getAPIB reads the reset page value.
     */
    fun loadCourses() {
        canLoadMore = true
        page = 1
        courseList.clear()

        Timer().schedule( object : TimerTask() {
            override fun run() {
                networkCall.callApi("https://api.coursehub.example/index.php/api/course/get_courses", "", false, false)
            }
        }, 400L)
    }

    /**
     * Routes each response by the URL that was passed to callApi.
     */
    override fun SuccessCallBack(jsonobject: JSONObject, apitype: String, typeApi: String, isLoading: Boolean) {
        if (apitype == "https://api.coursehub.example/index.php/api/course/get_courses") {
            try {
                try {
                    // getString throws if status is missing. The catch below logs it, and the
                    // finally block still hides the spinner.
                    if (jsonobject.getString("status") == "true") {
                        val dataArray = jsonobject.optJSONArray("data")

                        dataArray?.let {
                            val listType = object : TypeToken<ArrayList<CourseDataTable>>() {}.type
                            if (it.toString().isNotEmpty()) {
                                val courses: List<CourseDataTable> = Gson().fromJson(it.toString(), listType)


                                // Removes repeats within this page only, keeping the first course
                                // for each course_id.
                                val courseTempList = courses.distinctBy { it.course_id }


                                courseList.addAll(courseTempList)

                                val adapter = courseAdapter

                                // Page 1 submits only this page's courses. Later pages submit the
                                // whole accumulated list, deduplicated by course_id. For example,
                                // page 1 gives A,B and page 2 gives B,C, so courseList holds
                                // A,B,B,C and the adapter receives A,B,C.
                                if (page == 1) {
                                    if (courseList.isNotEmpty()) {
                                        // Undoes the empty state that a previous empty first page
                                        // may have shown.
                                        if (noDataLayout!!.visibility == View.VISIBLE) {
                                            noDataLayout!!.visibility = View.GONE
                                            courseRecycler.visibility = View.VISIBLE
                                        }
                                        adapter.submitList(courseTempList)
                                    } else {
                                        noDataLayout!!.visibility = View.VISIBLE
                                        courseRecycler.visibility = View.GONE
                                    }
                                } else {
                                    val swipe = mutableListOf<CourseDataTable>()

                                    val uniqueList = courseList.distinctBy { course -> course.course_id }
                                    swipe.addAll(uniqueList)

                                    adapter.submitList(swipe)

                                }

                            }

                        }

                        canLoadMore = true
                    } else {

                        // A false status on a later page rolls the page counter back. On page 1 it
                        // shows the no-data layout instead.
                        if (page > 1) {
                            page--
                        } else {
                            noDataLayout?.visibility = View.VISIBLE
                            courseRecycler.visibility = View.GONE
                        }
                        canLoadMore = true

                        // Passes the error on only when an auth_code key exists and its value
                        // passes the isNullOrEmptyWithNullString check.
                        if(jsonobject.has("auth_code") && !isNullOrEmptyWithNullString(jsonobject.getString("auth_code"))){
                            handleApiError(
                                context,
                                if(jsonobject.has("auth_code")) jsonobject.getString("auth_code") else "",
                                jsonobject.getString("message"),
                                false
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } finally {
                // Runs after success, a false status or a parse exception, so the spinner and the
                // refresh indicator are cleared in every get_courses case.
                loadingBar?.visibility = View.GONE
                stopRefresh()
            }
        }
        else if (apitype == "https://api.coursehub.example/index.php/api/payment/get_subscription_charges") {
            // Parses the get_subscription_charges response into subscribeList. The request for it
            // carries courseId, which getAPIB reads.
            if (jsonobject.getString("status") == "true") {
                val dataArray = jsonobject.optJSONArray("data")

                dataArray?.let {
                    val listType =
                        object : TypeToken<List<SubscribeModel>>() {}.type
                    subscribeList = Gson().fromJson(it.toString(), listType)
                    if (subscribeList.isNotEmpty()) {
                        // courselists is never initialized in this fragment, so a non-empty list always fails here
                        throw UninitializedPropertyAccessException("lateinit property courselists has not been initialized")
                    }
                }
            }
            else{
                // Same auth_code check as in the course branch. A false status without one is
                // ignored.
                if(jsonobject.has("auth_code") && !isNullOrEmptyWithNullString(jsonobject.getString("auth_code"))){
                    handleApiError(
                        context,
                        if(jsonobject.has("auth_code")) jsonobject.getString("auth_code") else "",
                        jsonobject.getString("message"),
                        false
                    )
                }
            }

        }
    }

    /**
     * Called by ApiCaller to build the Retrofit call for a URL. Request fields go into an
     * EncryptionData, which is turned into JSON with Gson and encrypted. lang and is_paid are sent
     * empty, and api_version is sent as "1". Any other URL falls back to getCourses with an empty
     * table. apiInterface is dereferenced with !!, so a null value throws.
     */
    override fun getAPIB(url: String?, type: String?, apiInterface: ApiService?): Call<String> {
        val table = EncryptionData()
        if (url == "https://api.coursehub.example/index.php/api/course/get_courses") {
            table.course_type = courseType
            table.sub_cat = subcatId
            table.lang = ""
            table.page = "${page}"
            table.revert_api = revertApi
            table.api_version = "1"
            table.is_paid = ""

            return apiInterface!!.getCourses(EncryptionUtils.encrypt(Gson().toJson(table)))
        }
        else if (url == "https://api.coursehub.example/index.php/api/payment/get_subscription_charges") {
            table.course_id = courseId
            val data=EncryptionUtils.encrypt(Gson().toJson(table))
            return apiInterface!!.getSubscriptionCharges(data)
        }
        else {
            val data=EncryptionUtils.encrypt(Gson().toJson(table))
            return apiInterface!!.getCourses(data)
        }
    }


    /**
     * courseType starts as "0" and is replaced by course_type_master when revert_api holds
     * Base64-encoded JSON. A decode or parse failure keeps "0", but JSON that lacks the key gives
     * an empty string, because optString returns "".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            courseType = "0"

            subcatId = it.getString("sub_cate_id", "")
            subcat = it.getString("sub_cat", "")

            revertApi = it.getString("revert_api", "")

            // Resets the shared CourseDetailsFragment.purchased value to "0" each time this screen
            // is created with arguments.
            CourseDetailsFragment.purchased = "0"

            try {
                if (revertApi.isNotEmpty()) {
                    val decodedValue =
                        String(Base64.decode(revertApi, Base64.DEFAULT), StandardCharsets.UTF_8)
                    val decodedJson = JSONObject(decodedValue)
                    courseType = decodedJson.optString("course_type_master")
                }
            }catch (_: Exception){}
        }



    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the view already inflated when the fragment comes back from the back stack, so
        // the loaded grid stays in place after returning from course details.
        rootView = rootView ?: inflater.inflate(
            R.layout.fragment_subcat_course, container, false
        )

        return rootView
    }

    /**
     * courseAdapter and courseRecycler are lateinit; if subcat was empty no adapter was created
     * and the list is not cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::courseAdapter.isInitialized) {
            courseAdapter.submitList(null)
        }
        courseRecycler.adapter = null
        // With rootView cleared, the next onCreateView inflates a fresh layout.
        rootView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        courseRecycler = view.findViewById(R.id.course_recycler)
        loadingBar = view.findViewById(R.id.idPBLoading)
        noDataLayout = view.findViewById(R.id.no_data_found_RL)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)

        (requireActivity() as SubCatActivity).setToolbarTitle(subcat)

        // A new ApiCaller is created on every view creation, even when the adapter already exists.
        networkCall = ApiCaller(this, requireContext())


        // The adapter outlives view recreation, so the adapter and the first load are set up once
        // per fragment instance. With an empty sub_cat, neither is created and no courses load.
        if (!this::courseAdapter.isInitialized) {

            if (subcat.isNotEmpty()) {

                courseAdapter = CourseListAdapter(requireContext(),this)

                courseRecycler.adapter = courseAdapter
                swipeRefresh.apply {
                    // Flips the indicator; on a newly inflated layout it is off, so it shows until
                    // stopRefresh runs after the first response.
                    isRefreshing = !isRefreshing
                }
                loadCourses()
            }
        }




        // Set on every view creation, unlike the adapter.
        courseRecycler.layoutManager = GridLayoutManager(requireActivity(),2)
        // loads the next page of courses; null and 2 keep the second callback at its default
        addLoadMoreListener(
            courseRecycler,
            {

                // Without network the page is not advanced and canLoadMore stays true, so a later
                // scroll can try again.
                if (canLoadMore) {
                    if(AppUtils.isNetworkAvailable(requireActivity())) {
                        // Cleared before page++ so that further scroll events do nothing until a
                        // callback sets it again.
                        canLoadMore = false
                        loadingBar!!.visibility = View.VISIBLE
                        page++
                        networkCall.callApi("https://api.coursehub.example/index.php/api/course/get_courses", "", false, false)
                    }
                }
            }
        )


        // The listener is given this fragment, so it can call back into it.
        swipeRefresh.setOnRefreshListener(SubCatRefreshListener(this))


    }


    /**
     * Posts to the UI thread, so it can be called from any thread. Once the fragment is detached
     * and activity is null, it does nothing.
     */
    fun stopRefresh(){
        activity?.runOnUiThread(SubCatStopRefreshRunnable(this))
    }

    override fun onSubscribeChanged(subscribeModel: SubscribeModel, position: Int) {
        this.subscribeModel = subscribeModel
    }
}
