/*
 * Shows a test result. onCreate asks ApiCaller for one call to the result endpoint, and this class
 * receives the outcome through the callback interface it implements. getAPIB builds the request
 * from the intent's test_id, course_id and first_attempt, serialised by Gson and then encrypted.
 * SuccessCallBack either passes a failed status to handleApiError or stores the parsed report,
 * fills the four count views and attaches a one-tab pager; ErrorCallBack only shows a toast.
 */
package com.myapp.android.testSerise

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.core.common.util.toast
import app.quiz.instruction.TabLabelConfigurator
import app.sync.ApiCaller
import app.sync.ApiService
import app.testseries.leaderboard.LeaderBoardFragment
import app.util.EncryptionUtils
import app.util.handleApiError
import app.util.singleClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.testSerise.model.ResultTestSeries_Report
import org.json.JSONObject
import retrofit2.Call

/**
 * A test's result (extras test_id, course_id, name, first_attempt; "1090" asks for a missed
 * test's report): the score with the correct, incorrect and unattempted counts, and the
 * leaderboard tab.
 */
class MyAppTestResult : MyAppBaseActivity(), ApiCaller.ApiCallback {

    /**
     * Public and nullable. It stays null until a reply with status "true" arrives, so anything
     * that reads it earlier must allow for null.
     */
    var testSeriesReport: ResultTestSeries_Report? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_result)
        findViewById<TextView>(R.id.toolbarTitleTV).text = intent.getStringExtra("name")
        findViewById<ImageView>(R.id.iv_back).singleClick { finish() }
        // Only one request is made per onCreate, so a recreated activity, e.g. after a rotation,
        // asks again.
        ApiCaller(this, this).callApi(TEST_RESULT, "", true, false)
    }

    override fun getAPIB(url: String, tag: String, service: ApiService): Call<String> {
        val data = EncryptionData()
        // Each value comes straight from the intent. Gson leaves out null fields by default, so a
        // missing extra drops its key from the request.
        data.test_id = intent.getStringExtra("test_id")
        data.course_id = intent.getStringExtra("course_id")
        data.first_attempt = intent.getStringExtra("first_attempt")
        return service.getTestResult(EncryptionUtils.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(json: JSONObject, url: String, tag: String, flag: Boolean) {
        // optString returns "" for a missing key, so a reply with no status takes the error path
        // just as "false" does.
        if (json.optString("status") != "true") {
            handleApiError(this, json.optString("auth_code"), json.optString("message"), true)
            return
        }
        // The whole reply is parsed, not just its data object, so report.data may be null; in that
        // case the count views keep their old text.
        val report = Gson().fromJson(json.toString(), ResultTestSeries_Report::class.java)
        testSeriesReport = report
        report.data?.let {
            // For example, marks 42 and total_marks 50 give "<score text>: 42 / 50"; the numbers
            // are written exactly as the report holds them.
            findViewById<TextView>(R.id.score_value).text = getString(R.string.score) + ": " + it.marks + " / " + it.total_marks
            findViewById<TextView>(R.id.correct_value).text = getString(R.string.correct) + ": " + it.correct_count
            findViewById<TextView>(R.id.incorrect_value).text = getString(R.string.incorrect) + ": " + it.incorrect_count
            findViewById<TextView>(R.id.left_value).text = getString(R.string.not_attempted) + ": " + it.non_attempt
        }
        // The tabs read the report, so they are built once it is here.
        val tabs = arrayOf(getString(R.string.leader_board))
        val pager = findViewById<ViewPager2>(R.id.view_pager)
        // A new adapter is set on every successful reply, with one page per tab label; the single
        // page is a LeaderBoardFragment.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int): Fragment = LeaderBoardFragment()
        }
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), pager, TabLabelConfigurator(tabs)).attach()
    }

    override fun ErrorCallBack(message: String?, url: String, tag: String) {
        // A null message shows nothing.
        message?.let { toast(it) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val TEST_RESULT = "https://api.learnhub.example/index.php/api/test/get_test_result"
    }
}
