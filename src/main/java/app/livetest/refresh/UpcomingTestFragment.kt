/*
 * Shows upcoming live tests in a paged list. ApiCaller calls back into this fragment for the
 * request body (getAPIB) and for the outcome (SuccessCallBack or ErrorCallBack). reload empties
 * the list and asks for page 1. The load-more listener asks for the next page, and it clears
 * canLoadMore first so it sends nothing more until an answer resets the flag. Each successful page
 * is appended to tests and a copy is submitted to the adapter; a failed later page rolls page back
 * so the same page is asked for again.
 */
package app.livetest.refresh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.common.util.toast
import app.databinding.LiveClassBinding
import app.livetest.adapter.LiveTestAdapter
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.addLoadMoreListener
import app.util.handleApiError
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.livetest.LiveTest
import com.myapp.android.home.livetest.LiveTestData
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity
import org.json.JSONObject
import retrofit2.Call

/**
 * Lists the live tests that have not started yet (request type "1"), each counting down to its
 * start; paged like the ongoing and completed lists.
 */
class UpcomingTestFragment : Fragment(), ApiCaller.ApiCallback {

    private lateinit var binding: LiveClassBinding
    private lateinit var adapter: LiveTestAdapter
    private lateinit var apiCaller: ApiCaller
    /**
     * Holds every page received since the last reload; the adapter only ever gets copies of it.
     */
    private val tests = mutableListOf<LiveTestData>()
    /**
     * The page number that getAPIB sends. It stays 0 until reload first sets it to 1.
     */
    private var page = 0
    private var canLoadMore = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LiveClassBinding.inflate(layoutInflater)
        adapter = LiveTestAdapter(requireActivity(), 1)
        binding.liveClassList.layoutManager = LinearLayoutManager(requireActivity())
        binding.liveClassList.adapter = adapter
        apiCaller = ApiCaller(this, requireActivity())
        // apiCaller must already be assigned here, because reload sends its request through it.
        reload()
        binding.swipeContainer.setOnRefreshListener(UpcomingTestsRefreshListener(this))
        addLoadMoreListener(binding.liveClassList, {
            if (canLoadMore && AppUtils.isNetworkAvailable(activity)) {
                // Cleared before the request so further scroll events send nothing until a
                // callback sets it back.
                canLoadMore = false
                binding.loadingProgress.visibility = View.VISIBLE
                // Incremented before callApi because getAPIB reads page when it builds the
                // request.
                ++page
                apiCaller.callApi(LIVE_TESTS, "", false, false)
            }
        })
        return binding.root
    }

    /** Starts again from page 1. */
    fun reload() {
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            canLoadMore = true
            // The list is emptied before the request goes out, and page 1's results are appended
            // in SuccessCallBack.
            tests.clear()
            page = 1
            apiCaller.callApi(LIVE_TESTS, "", false, false)
        } else {
            // With no network, nothing is sent, so the refresh spinner has to be stopped here.
            binding.swipeContainer.isRefreshing = false
            requireActivity().toast(getString(R.string.no_internet_connection))
        }
    }

    override fun SuccessCallBack(jsonstring: JSONObject, apitype: String, typeApi: String, success: Boolean) {
        binding.swipeContainer.isRefreshing = false
        binding.loadingProgress.visibility = View.GONE
        // The status field is compared as the string "true".
        if (jsonstring.optString("status") == "true") {
            // A null data list adds nothing; an empty first page then shows the no-data view.
            tests.addAll(Gson().fromJson(jsonstring.toString(), LiveTest::class.java).data.orEmpty())
            binding.noDataFound.rootLayout.visibility = if (tests.isEmpty()) View.VISIBLE else View.GONE
            // A fresh ArrayList is submitted because ListAdapter ignores a submitList of the same
            // list instance, so appending to tests alone would not redraw.
            adapter.submitList(ArrayList(tests))
            canLoadMore = true
        } else {
            // A later page that fails rolls back, so page 3 returns to 2 and the next load-more
            // asks for 3 again. canLoadMore is not reset in this branch, so load-more stays off
            // until reload.
            if (page > 1) {
                --page
            } else {
                // When the first page fails, the list is cleared and the upcoming-specific empty
                // message is shown.
                binding.noDataFound.rootLayout.visibility = View.VISIBLE
                binding.noDataFound.descriptionText.text = getString(R.string.no_upcoming_test_found)
                adapter.submitList(emptyList())
            }
            if (jsonstring.has("auth_code"))
                handleApiError(context, jsonstring.optString("auth_code"), jsonstring.optString("message"), false)
        }
    }

    override fun ErrorCallBack(jsonstring: String?, apitype: String, typeApi: String) {
        binding.swipeContainer.isRefreshing = false
        binding.loadingProgress.visibility = View.GONE
        // Rolls back a later page the same way, and unlike a failed status this lets load-more try
        // again.
        if (page > 1) --page
        canLoadMore = true
    }

    override fun getAPIB(apitype: String, typeApi: String, service: ApiService): Call<String> {
        val encryptionData = EncryptionData()
        encryptionData.page = "$page"
        encryptionData.type = "1"
        // The hosting activity must be a MyAppLiveTestActivity, otherwise this cast throws
        // ClassCastException.
        encryptionData.revert_api = (requireActivity() as MyAppLiveTestActivity).revertApi
        return service.getLiveTests(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
    }

    override fun onDestroyView() {
        // Detaches the adapter when the view goes, so the destroyed RecyclerView no longer holds
        // it.
        binding.liveClassList.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val defaultCode = 0
        private const val LIVE_TESTS = "https://api.learnhub.example/index.php/api/course/get_live_tests"
    }
}
