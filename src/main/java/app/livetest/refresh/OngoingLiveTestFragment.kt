/*
 * Lists ongoing live tests page by page, requesting get_live_tests with type "0" through
 * ApiCaller, which receives this fragment as its callback. The first page is loaded when the view
 * is created, on swipe-to-refresh, and again in onResume whenever AppState.testSubmitted reads
 * "true". A load-more scroll listener fetches further pages. getAPIB builds each encrypted request
 * from the current page; SuccessCallBack appends rows to tests and pushes them to the adapter,
 * while ErrorCallBack rolls page back. page, tests and canLoadMore carry the paging state between
 * these calls.
 */
package app.livetest.refresh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppState
import app.databinding.LiveClassBinding
import app.livetest.adapter.LiveTestAdapter
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.core.common.util.toast
import app.util.addLoadMoreListener
import app.util.handleApiError
import com.myapp.android.utils.isNullOrEmptyWithNullString
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.livetest.LiveTest
import com.myapp.android.home.livetest.LiveTestData
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity
import org.json.JSONObject
import retrofit2.Call

class OngoingLiveTestFragment : Fragment(), ApiCaller.ApiCallback {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: LiveClassBinding
    private lateinit var adapter: LiveTestAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var emptyLayout: RelativeLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var apiCaller: ApiCaller
    /**
     * All rows received since the last loadFirstPage, in arrival order; each non-empty later page
     * is appended here and the full list is resubmitted.
     */
    private val tests = mutableListOf<LiveTestData>()
    /**
     * Page last requested, starting at 1 after loadFirstPage; it is raised before a next-page call
     * and lowered when that call fails or answers with a status other than true.
     */
    private var page = 0
    /**
     * Cleared while a next-page request is in flight so the scroll callback cannot start a second
     * one; set again on a "true" status or a failed request.
     */
    private var canLoadMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        //Initialization of binding
        binding = LiveClassBinding.inflate(layoutInflater)

        //Id mapping
        recyclerView = binding.liveClassList
        swipeRefresh = binding.swipeContainer
        emptyLayout = binding.noDataFound.rootLayout
        progressBar = binding.loadingProgress

        //Setup adapter
        adapter = LiveTestAdapter(requireActivity(), DEFAULT_FLAG)
        recyclerView.adapter = adapter

        //Initialization of apiCaller
        apiCaller = ApiCaller(this, requireActivity())

        //Loading first page
        loadFirstPage()

        //Setup Refresh listener
        swipeRefresh.setOnRefreshListener(OngoingTestsRefreshListener(this@OngoingLiveTestFragment))

        //Scroller Listener
        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        // Example: after page 1, when the load-more listener fires, canLoadMore becomes false, the
        // progress bar appears and page becomes 2 before callApi, so getAPIB encodes "2". Repeated
        // triggers do nothing until SuccessCallBack or ErrorCallBack sets canLoadMore again.
        addLoadMoreListener(recyclerView, {
            if (canLoadMore && AppUtils.isNetworkAvailable(activity) ) {
                canLoadMore = false
                progressBar.visibility = View.VISIBLE
                ++page
                apiCaller.callApi("https://api.learnhub.example/index.php/api/course/get_live_tests", "", false, false)
            }
        })

        return binding.root
    }

    /**
     * Clears tests and sets page to 1 before the request, so a refresh or onResume reload rebuilds
     * the list from scratch. With no network it only stops the refresh spinner and shows a toast;
     * rows and page stay as they were.
     */
    fun loadFirstPage() {
        if( AppUtils.isNetworkAvailable(requireActivity()) ) {
            canLoadMore = true
            tests.clear()
            page = 1
            apiCaller.callApi("https://api.learnhub.example/index.php/api/course/get_live_tests", "", false, false)
        }
        else {
            if( swipeRefresh.isRefreshing )
                swipeRefresh.isRefreshing = false
            requireActivity().toast(requireActivity().resources.getString(R.string.no_internet_connection))
        }
    }

    override fun SuccessCallBack(jsonstring: JSONObject, apitype: String, typeApi: String, success: Boolean) {

        if( apitype == "https://api.learnhub.example/index.php/api/course/get_live_tests" ) {
            try {
                // A response without a status key throws into the catch below, leaving canLoadMore
                // unchanged.
                if (jsonstring.getString("status").equals("true", ignoreCase = true)) {
                    val tempList = Gson().fromJson(jsonstring.toString(), LiveTest::class.java)
                    // When data is null, nothing is added or shown, yet canLoadMore is still set
                    // to true afterwards.
                    if (tempList.data != null) {
                        tests.addAll(tempList.data!!)
                        // On page 1 the response list goes to the adapter directly; it matches
                        // tests because loadFirstPage emptied tests first.
                        if( page == 1 ) {
                            if (! tempList.data!!.isEmpty() ) {
                                if (emptyLayout.visibility == View.VISIBLE)
                                    emptyLayout.visibility = View.GONE
                                adapter.submitList(tempList.data!!)
                            }
                            else {
                                emptyLayout.visibility = View.VISIBLE
                                binding.noDataFound.descriptionText.text = requireActivity().resources.getString(R.string.no_ongoing_test_found)
                                adapter.submitList(emptyList())
                            }
                        }
                        else {
                            progressBar.visibility = View.GONE
                            if (! tempList.data!!.isEmpty() ) {
                                // Submits a fresh ArrayList holding every accumulated row, so each
                                // call hands the adapter a new list object. Example: 10 rows from
                                // page 1 and 4 from page 2 submit 14 rows. An empty later page
                                // leaves the screen as it is.
                                val tempNewList = ArrayList<LiveTestData>()
                                tempNewList.addAll(tests)
                                adapter.submitList(tempNewList)
                            }
                        }
                    }
                    canLoadMore = true
                } else {
                    // On a later page a status other than true only hides the progress bar and
                    // steps page back; canLoadMore stays false, so scrolling asks for nothing more
                    // until loadFirstPage. On page 1 the empty-state message is shown with an
                    // empty list.
                    if( page > 1 ) {
                        progressBar.visibility = View.GONE
                        --page
                    }
                    else {
                        emptyLayout.visibility = View.VISIBLE
                        binding.noDataFound.descriptionText.text = requireActivity().resources.getString(R.string.no_ongoing_test_found)
                        adapter.submitList(emptyList())
                    }
                    // Inside this block, context still resolves to the fragment's context, since
                    // JSONObject has no context member.
                    jsonstring.apply {
                        if (jsonstring.has("auth_code")) {
                            // handleApiError is called only when auth_code exists and
                            // isNullOrEmptyWithNullString does not treat it as empty; it receives
                            // that code and the message.
                            if (!isNullOrEmptyWithNullString(jsonstring.getString("auth_code"))) {
                                handleApiError(
                                    context,
                                    if (jsonstring.has("auth_code"))
                                        jsonstring.getString("auth_code")
                                    else
                                        "",
                                    jsonstring.getString("message"),
                                    false
                                )
                            }
                        }
                    }
                }
            }
            catch (e: Exception) { e.printStackTrace() }
            finally {
                // Always runs for this endpoint's success callback, even after an exception, so
                // the swipe spinner is stopped.
                if( swipeRefresh.isRefreshing )
                    swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun ErrorCallBack(jsonstring: String, apitype: String, typeApi: String) {
        if( apitype == "https://api.learnhub.example/index.php/api/course/get_live_tests" ) {
            // A failed request undoes the page increment and lets the next scroll ask again.
            progressBar.visibility = View.GONE
            if( page > 1 )
                --page
            canLoadMore = true
        }
    }


    override fun getAPIB(apitype: String, typeApi: String, service: ApiService): Call<String>? {

        // Serialises the current page, type "0" and revertApi with Gson, encrypts the JSON and
        // returns the getLiveTests call; other apitypes return null. page is read as it stands,
        // which is why callers set it before callApi.
        if( apitype == "https://api.learnhub.example/index.php/api/course/get_live_tests" ) {
            val encryptionData = EncryptionData()
            encryptionData.page = "$page"
            encryptionData.type = "0"    //Ongoing type
            // Throws ClassCastException if the host activity is not a MyAppLiveTestActivity.
            encryptionData.revert_api = (requireActivity() as MyAppLiveTestActivity).revertApi
            val requestBody = EncryptionUtils.encrypt(Gson().toJson(encryptionData))
            return service.getLiveTests(requestBody)
        }

        return null
    }

    override fun onDestroy() {
        // The accumulated rows are released with the fragment; the view side is handled in
        // onDestroyView.
        tests.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The RecyclerView drops its adapter here; onCreateView builds a new adapter when the view
        // is recreated.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Reload when another screen has flagged the list as stale
            if (AppState.testSubmitted.equals("true", ignoreCase = true)) {
                // The flag is cleared before loading, so each "true" value triggers one reload,
                // even when loadFirstPage finds no network and only shows a toast.
                AppState.testSubmitted = ""
                loadFirstPage()
            }
        }
        catch (e: Exception ) {
            e.printStackTrace()
        }
    }
}
