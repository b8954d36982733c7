/*
 * Loads the tests suggested for one revert_api value into a list with pull-to-refresh. onCreate
 * reads the extra, sets up the views and calls reload. reload gives a new ApiCaller the request,
 * getAPIB builds the encrypted body, and SuccessCallBack or ErrorCallBack ends it. Each reply
 * replaces the whole list and toggles the no-data view.
 */
package com.myapp.android.liveTest.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.common.util.toast
import app.livetest.adapter.LiveTestAdapter
import app.livetest.tabs.SuggestedTestRefreshListener
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.handleApiError
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.livetest.LiveTest
import org.json.JSONObject
import retrofit2.Call

/**
 * The tests a home tab suggests for practice (its "revert_api" extra picks them): practice-only
 * cards whose practice button opens the test's instructions, and a share button.
 */
class SuggestedTestActivity : MyAppBaseActivity(), ApiCaller.ApiCallback {

    private lateinit var adapter: LiveTestAdapter
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var emptyView: TextView
    /**
     * Empty when the intent has no revert_api extra; getAPIB sends it as it is.
     */
    private var revertApi = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggested_test)
        revertApi = intent.getStringExtra("revert_api") ?: ""
        swipeRefresh = findViewById(R.id.swipe_container)
        emptyView = findViewById(R.id.no_data)
        val list = findViewById<RecyclerView>(R.id.test_list)
        list.layoutManager = LinearLayoutManager(this)
        adapter = LiveTestAdapter(this, 3)
        list.adapter = adapter
        swipeRefresh.setOnRefreshListener(SuggestedTestRefreshListener(this))
        findViewById<ImageView>(R.id.iv_back).singleClick { finish() }
        reload()
    }

    fun reload() {
        if (AppUtils.isNetworkAvailable(this)) {
            // A new ApiCaller is made for each load. The third argument is true only when the load
            // did not start from a pull-down.
            ApiCaller(this, this).callApi(SUGGESTED_TESTS, "", !swipeRefresh.isRefreshing, false)
        } else {
            swipeRefresh.isRefreshing = false
            toast(getString(R.string.no_internet_connection))
        }
    }

    override fun getAPIB(url: String, tag: String, service: ApiService): Call<String> {
        val data = EncryptionData()
        data.revert_api = revertApi
        return service.getSuggestedTests(EncryptionUtils.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(json: JSONObject, url: String, tag: String, flag: Boolean) {
        swipeRefresh.isRefreshing = false
        // optString turns a JSON true into "true", so both a boolean and a string status pass. A
        // null data list becomes empty through orEmpty.
        val tests = if (json.optString("status") == "true") Gson().fromJson(json.toString(), LiveTest::class.java).data.orEmpty() else emptyList()
        adapter.submitList(tests)
        emptyView.visibility = if (tests.isEmpty()) View.VISIBLE else View.GONE
        // The list is cleared before the error is handled. handleApiError runs on every failed
        // status, with an empty auth_code when the reply has none.
        if (json.optString("status") != "true")
            handleApiError(this, json.optString("auth_code"), json.optString("message"), false)
    }

    override fun ErrorCallBack(message: String?, url: String, tag: String) {
        // A transport failure leaves the list as it was; only the spinner stops and the message,
        // if any, is shown.
        swipeRefresh.isRefreshing = false
        message?.let { toast(it) }
    }

    companion object {
        const val defaultCode = 0
        private const val SUGGESTED_TESTS = "https://api.learnhub.example/index.php/api/course/get_suggested_tests"
    }
}
