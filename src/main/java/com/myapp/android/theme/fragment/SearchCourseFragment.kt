/*
 * Searches courses as the user types, pages through the results in a two-column grid and opens a
 * course's details when one is tapped. onViewCreated wires the search box and the scroll listener
 * to ApiCaller.callApi; getAPIB builds the encrypted request for each URL, and the outcome arrives
 * in SuccessCallBack or ErrorCallBack. Those callbacks and the listeners share page, canLoadMore,
 * searchQuery and courseList. A new query resets that state before its first call. SuccessCallBack
 * drops any reply whose typeApi differs from the current searchQuery.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SearchView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.common.util.toast
import app.util.addLoadMoreListener
import app.util.handleApiError
import com.myapp.android.utils.isNullOrEmptyWithNullString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.encryptionModel.selected_course
import com.myapp.android.home.model.SubscribeModel
import com.myapp.android.table.CourseDataTable
import com.myapp.android.theme.activity.SubCatActivity

import app.course.adapter2.CourseListAdapter
import app.subscribe.listener.SubscribeCallback
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils

import androidx.navigation.fragment.NavHostFragment
import retrofit2.Call

import org.json.JSONObject

class SearchCourseFragment : Fragment(), ApiCaller.ApiCallback,
    SubscribeCallback {
    /**
     * Built in onViewCreated with this fragment as its callback, so no call can go out before the
     * view exists.
     */
    lateinit var networkCall: ApiCaller
    lateinit var myAppAllCourseAdapter: CourseListAdapter
    /**
     * One-based page number sent to get_courses. The load-more listener raises it before its call,
     * and a failure or a non-true status lowers it again, so the next scroll asks for the same
     * page.
     */
    var page = 1
    /**
     * Keeps load-more requests from overlapping: it is cleared when one starts and set again by
     * the callbacks.
     */
    var canLoadMore = true
    lateinit var course_recycler: RecyclerView
    var rootView: View? = null
    var progressBar: ProgressBar? = null
    var noDataFoundLayout: RelativeLayout? = null
    /**
     * Every page received for the current query, in arrival order; a new query clears it.
     */
    val courseList = mutableListOf<CourseDataTable>()
    lateinit var courselists: MutableList<CourseDataTable>

    /**
     * Sent as the search term and also passed as the tag of each get_courses call.
     */
    var searchQuery: String = ""
    var subscribeList: MutableList<SubscribeModel> = mutableListOf()

    override fun ErrorCallBack(
        message: String?,
        url: String?,
        apiType: String?) {
        // With a null message none of the state below is reset.
        message?.let {
            requireActivity().toast(it)
            // Undoes the increment made by the load-more listener; page 1 is never lowered.
            if (page > 1) page--
            progressBar?.visibility = View.GONE
            canLoadMore = true
        }
    }

    override fun SuccessCallBack(
        jsonstring: JSONObject,
        apitype: String,
        typeApi: String,
        fromCache: Boolean) {
        // Only these two URLs are handled; replies for any other URL are ignored.
        if (apitype == "https://api.coursehost.example/index.php/api/course/get_courses") {
            try {
                // A reply to an earlier query (its tag) is dropped.
                if (typeApi != searchQuery) return
                if (jsonstring.getString("status") == "true") {
                    val data =
                        jsonstring.optJSONArray("data") // Check if "data" exists, else return null
                    data?.let {
                        val listType = object : TypeToken<ArrayList<CourseDataTable?>?>() {}.type
                        if (it.toString().isNotEmpty()) {
                            // The JSON array is parsed into course rows with Gson.
                            val myCourseList: MutableList<CourseDataTable> = Gson().fromJson<ArrayList<CourseDataTable>>(it.toString(), listType)
                            val lastSeen = mutableSetOf<String?>()
                            // Removes repeats by course_id within this page only, keeping the
                            // first: ids [5, 7, 5] give [5, 7].
                            val filteredList = myCourseList.filter { lastSeen.add(it.course_id) }
                            courseList.addAll(filteredList)
                            // Page 1 shows just this page. Later pages resubmit all of courseList,
                            // deduplicated across pages: page 1 [1, 2] and page 2 [2, 3] give
                            // courseList [1, 2, 2, 3] and a submitted list [1, 2, 3].
                            when (page) {
                                1 -> {
                                    if (courseList.isNotEmpty()) {
                                        // The views are swapped only if the empty state is still
                                        // showing.
                                        if (noDataFoundLayout!!.visibility == View.VISIBLE) {
                                            noDataFoundLayout!!.visibility = View.GONE
                                            course_recycler.visibility = View.VISIBLE
                                        }
                                        myAppAllCourseAdapter.submitList(filteredList)
                                    } else {
                                        noDataFoundLayout!!.visibility = View.VISIBLE
                                        course_recycler.visibility =
                                            View.GONE
                                    }
                                }
                                else -> {
                                    // A fresh list instance is submitted rather than courseList
                                    // itself.
                                    val list = mutableListOf<CourseDataTable>()
                                    val method = mutableSetOf<String?>()
                                    val result = courseList.filter { method.add(it.course_id) }
                                    list.addAll(result)
                                    myAppAllCourseAdapter.submitList(list)
                                }
                            }
                        }
                    }
                    // Set again even when the reply has no data array.
                    canLoadMore = true
                } else {
                    // A non-true status on a later page rolls the page back. On page 1 it shows
                    // the empty state instead.
                    if (page > 1) page-- else {
                        noDataFoundLayout?.visibility = View.VISIBLE
                        course_recycler.visibility =
                            View.GONE
                    }
                    canLoadMore = true
                    // Only a present, non-empty auth_code is passed on to handleApiError, together
                    // with the message.
                    if (jsonstring.has("auth_code") && !isNullOrEmptyWithNullString(jsonstring.getString("auth_code"))
                    )
                        handleApiError(
                            context,
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"),
                            false)
                }

            } catch (e: Exception) {
                // Parsing errors, such as a missing status or message key, are only logged; the
                // finally block still hides the spinner.
                e.printStackTrace()
            } finally {
                progressBar?.visibility = View.GONE
            }
        } else if (apitype == "https://api.coursehost.example/index.php/api/payment/get_subscription_charges") {
            // Unlike the course branch, this branch has no try/catch around the parsing.
            if (jsonstring.getString("status") == "true") {
                val data =
                    jsonstring.optJSONArray("data")  // Check if "data" exists, else return null
                data?.let {
                    val listType = object : TypeToken<List<SubscribeModel?>?>() {}.type
                    subscribeList = Gson().fromJson(it.toString(), listType)
                    if (subscribeList.isNotEmpty()) {
                        // Each course in courselists is checked against every charge entry. Where
                        // course_id equals the charge's id, the pricing fields are copied and that
                        // row is refreshed.
                        courselists.forEachIndexed { pos, m ->
                            subscribeList.forEachIndexed { _, subscribeModel ->
                                if (m.course_id == subscribeModel.id) {
                                    // Puts the rupee sign in front of the title, so "499" becomes
                                    // "₹ 499".
                                    m.amt_title = "₹ ${subscribeModel.amt_title}"
                                    m.price = subscribeModel.price
                                    m.old_price = subscribeModel.old_price
                                    m.currency = subscribeModel.currency
                                    m.period = subscribeModel.period
                                    m.is_valid_id = subscribeModel.is_valid_id
                                    if (pos != courselists.size)
                                        myAppAllCourseAdapter.notifyItemChanged(pos)
                                }
                            }
                        }
                    }
                }
            } else if (jsonstring.has("auth_code") && !isNullOrEmptyWithNullString(jsonstring.getString("auth_code"))
            )
                handleApiError(
                    context,
                    if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                    jsonstring.getString("message"),
                    false)
        }
    }

    /**
     * Fills EncryptionData for the given URL, serializes it with Gson, encrypts the JSON and
     * passes it to the matching ApiService method.
     */
    override fun getAPIB(
        url: String?,
        ifMatch: String?,
        apiInterface: ApiService?): Call<String> {
        val params = EncryptionData()
        return when (url) {
            "https://api.coursehost.example/index.php/api/course/get_courses" -> {
                params.apply {
                    course_type = "0"
                    sub_cat = "0"
                    lang = ""
                    // The page goes out as text, for example "2".
                    this.page = this@SearchCourseFragment.page.toString() + ""
                    revert_api = ""
                    search = this@SearchCourseFragment.searchQuery
                    api_version = "1"
                    is_paid = ""
                }
                apiInterface!!.getCourses(EncryptionUtils.encrypt(Gson().toJson(params)))
            }
            "https://api.coursehost.example/index.php/api/payment/get_subscription_charges" -> {
                params.apply {
                    // Sends only the course ids of courselists, each wrapped in selected_course.
                    courseList = courselists.mapNotNull { element ->
                        selected_course(course_id = element.course_id)
                    }.toMutableList()
                }
                apiInterface!!.getSubscriptionCharges(EncryptionUtils.encrypt(Gson().toJson(params)))
            }
            else -> {
                // Any other URL falls back to get_courses with the fields left unset.
                apiInterface!!.getCourses(EncryptionUtils.encrypt(Gson().toJson(params)))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the shared purchased flag on CourseDetailsFragment to "0" each time this fragment
        // is created.
        CourseDetailsFragment.purchased = "0"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // The inflated view is kept and returned again when the view is recreated, for example
            // after returning from details. The same RecyclerView and adapter are then reused.
            rootView = inflater.inflate(R.layout.fragment_search_course, container, false)
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset the adapter when the fragment is destroyed
        myAppAllCourseAdapter.submitList(null)
        course_recycler.adapter = null
        rootView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        course_recycler = view.findViewById(R.id.course_recycler)
        progressBar = view.findViewById(R.id.idPBLoading)
        noDataFoundLayout = view.findViewById(R.id.no_data_found_RL)
        (requireActivity() as SubCatActivity).setToolbarTitle("Courses")
        networkCall = ApiCaller(this, requireContext())
        // The adapter is set up only once. On a reused view it is already attached, so the empty
        // state is forced only the first time.
        if (!this::myAppAllCourseAdapter.isInitialized) {
            myAppAllCourseAdapter = CourseListAdapter(requireContext(), this)
            course_recycler.adapter = myAppAllCourseAdapter// Set the adapter
            noDataFoundLayout!!.visibility = View.VISIBLE
            course_recycler.visibility = View.GONE
        }
        // Two columns; a new layout manager is set on every view creation.
        course_recycler.layoutManager = GridLayoutManager(requireActivity(), 2)
        addLoadMoreListener(course_recycler, {
            // Runs only when no request is pending and a network is available.
            if (canLoadMore && AppUtils.isNetworkAvailable(requireActivity())) {
                canLoadMore = false
                progressBar!!.visibility = View.VISIBLE
                // Raised before the call so getAPIB sends the next page.
                ++page
                networkCall.callApi(
                    "https://api.coursehost.example/index.php/api/course/get_courses",
                    searchQuery,
                    false,
                    false)
            }
        })
        val searchView = view.findViewById<SearchView>(R.id.searchView)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView. Searching happens only in
            // onQueryTextChange.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                val lastname = newText?.trim()
                // Searches only when the trimmed text is non-empty and its length is a multiple of
                // three: "abc" and "abcdef" search, "abcd" does not. Clearing the box keeps the
                // old results.
                if (!lastname.isNullOrEmpty() && lastname.length % 3 == 0) {
                    searchQuery = lastname
                    canLoadMore = true
                    // Paging starts over for the new query before its first call.
                    page = 1
                    courseList.clear()
                    // Empties the grid at once, so rows of the old query do not stay visible while
                    // the new one loads.
                    myAppAllCourseAdapter.submitList(listOf())
                    networkCall.callApi(
                        "https://api.coursehost.example/index.php/api/course/get_courses",
                        searchQuery,
                        false,
                        false)
                }
                return false
            }

        })

    }

    override fun onCourseUpdated(course: CourseDataTable?) {
        // A null course is ignored. Otherwise the details screen gets the id and title, with fixed
        // parent, combo and batch values.
        course?.let {
            val bundle = bundleOf(
                "course_id_main" to course.course_id,
                "course_parent_id" to "",
                "is_combo" to false,
                "course_name" to course.title,
                "isBatch" to false)
            NavHostFragment.findNavController(this).navigate(R.id.action_searchCourseFragment_to_courseDetailsFragment, bundle)
        }    }

    override fun onSubscribeChanged(subscribeModel: SubscribeModel, position: Int) {
    }

}
