/*
 * Binds live-test rows for one of four list sections, chosen once by the viewType passed to the
 * adapter, and routes row taps to the instructions, result, solution and share flows. Each bind
 * reads LiveTestData dates as epoch seconds and formats them into start, end and result labels. It
 * picks which buttons show from the row's state and resultDate, and for ongoing tests also from
 * the local Room test table. Attempt, re-attempt and practice taps first copy the row's ids and
 * dates into the adapter's mutable fields and then call startInstructionFetch; ApiCaller asks
 * getAPIB for the request, and SuccessCallBack reads those same fields to open the instruction
 * popup. The learn button runs its own encrypted Retrofit call in fetchViewSolution and opens the
 * solution screen, while DiffUtil matches rows by id and compares their dates, state, title and
 * course name.
 */
package app.livetest.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.AppState
import app.quiz.instruction.TestInstructionPopup
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.core.common.util.toast
import app.util.handleApiError
import app.util.singleClick
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.livetest.LiveTestData
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.TestTable
import com.myapp.android.testSerise.MyAppTestResult
import com.myapp.android.testSerise.ViewSolutionActivityNew
import com.myapp.android.testSerise.model.InstructionData
import com.myapp.android.testSerise.model.ResultTestSeries_Report
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One adapter instance serves a single section: getItemViewType returns the constructor's viewType
 * for every position, so onCreateViewHolder and onBindViewHolder branch on that fixed value rather
 * than on per-item data.
 */
class LiveTestAdapter(@JvmField val activity: Activity, val viewType: Int) :
    ListAdapter<LiveTestData, RecyclerView.ViewHolder>(LiveTestDiffCallback), ApiCaller.ApiCallback {
    /**
     * These six fields carry the tapped row's request context from a click handler to getAPIB and
     * SuccessCallBack. They are shared by all rows, so they hold whatever the most recently tapped
     * row wrote, and they must be set before startInstructionFetch is called.
     */
    @JvmField var currentTestId: String? = null
    @JvmField var courseId: String? = null
    @JvmField var testTitle: String? = null
    /**
     * firstAttempt is set to "1" by the ongoing attempt button and to "0" by re-attempt and
     * practice, and it is passed unchanged to the instruction popup.
     */
    @JvmField var firstAttempt = "1"
    @JvmField var resultDate: String? = ""
    @JvmField var endDate: String? = ""
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Layout choice: 0 inflates the ongoing card, 1 the upcoming card, and any other value,
     * including both 2 and 3, the completed card. That is why sections 2 and 3 both cast to
     * CompletedViewHolder when binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view: View = LayoutInflater.from(activity)
                    .inflate(R.layout.myapp_live_test_adapter, parent, false)
                return OngoingViewHolder(view)
            }
            1 -> {
                val view: View = LayoutInflater.from(activity)
                    .inflate(R.layout.myapp_live_test_adapter_upcoming, parent, false)
                return UpcomingViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(activity)
                    .inflate(R.layout.myapp_live_test_adapter_complete, parent, false)
                return CompletedViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast in each branch holds because onCreateViewHolder built the matching holder type
        // for the same fixed viewType. A viewType above 3 gets a completed holder but no branch
        // here, so its views keep the layout defaults.
        when (viewType) {
            0 -> {
                val ongoingViewHolder = holder as OngoingViewHolder
                val m: LiveTestData = getItem(ongoingViewHolder.absoluteAdapterPosition)
                // For state "1" the local test row for this user is deleted, the rank button
                // replaces the attempt button, and the re-attempt button depends on is_reattempt.
                if (m.state == "1") {
                    // The delete runs on a new IO-dispatcher coroutine that the bind does not wait
                    // for, so the views below are set before the row is actually removed.
                    CoroutineScope(Dispatchers.IO).launch {
                        MyAppRoom.getInstance().pigibagDao()
                            .deleteTest(
                                MyApp.userId,
                                m.id
                            )
                    }
                    if (m.is_reattempt == "0") {
                        ongoingViewHolder.reAttemptView.visibility = View.GONE
                    } else {
                        // Any is_reattempt other than "0" is read as epoch seconds and compared in
                        // milliseconds with MyApp.timestamp. For example "1700000000" becomes
                        // 1700000000000, so the button shows only while MyApp.timestamp is below
                        // that value.
                        if (m.is_reattempt.toLong() * 1000 > MyApp.timestamp) {
                            ongoingViewHolder.reAttemptView.visibility = View.VISIBLE
                        } else {
                            ongoingViewHolder.reAttemptView.visibility = View.GONE
                        }
                    }

                    ongoingViewHolder.viewRank.visibility = View.VISIBLE
                    ongoingViewHolder.attemptButton.visibility = View.GONE
                } else if (m.state == "0" || m.state == "") {
                    val table: TestTable? = MyAppRoom.getInstance().pigibagDao().getTest(m.id, MyApp.userId)
                    if (table != null) {
                        if (!table.status.isBlank()) {
                            ongoingViewHolder.attemptButton.text =
                                activity.resources.getString(R.string.attempted)
                        } else {
                            ongoingViewHolder.attemptButton.text =
                                activity.resources.getString(R.string.attempt)
                        }
                    } else {
                        ongoingViewHolder.attemptButton.text =
                            activity.resources.getString(R.string.attempt)
                    }

                    ongoingViewHolder.attemptButton.visibility = View.VISIBLE
                    ongoingViewHolder.reAttemptView.visibility = View.GONE
                    ongoingViewHolder.viewRank.visibility = View.GONE
                }


                // The live indicator is hidden in every section.
                ongoingViewHolder.liveBling.visibility = View.GONE
                ongoingViewHolder.courseName.text = m.course_name
                // startDate and endDate are epoch seconds, multiplied by 1000L before formatting;
                // toLong throws NumberFormatException if either is empty or not numeric.
                ongoingViewHolder.testTime.setText(
                    activity.getString(R.string.starton) + "  " + getFormatedDate(
                        m.startDate.toLong() * 1000L,
                        "dd MMM,yyyy | hh:mm a"
                    )
                )
                ongoingViewHolder.testEndTime.setText(
                    activity.getString(R.string.endon) + "  " + getFormatedDate(
                        m.endDate.toLong() * 1000L,
                        "dd MMM,yyyy | hh:mm a"
                    )
                )

                ongoingViewHolder.testName.text = m.title
                Glide.with(activity).load(m.image)
                    .placeholder(R.drawable.progress_animation)
                    .error(R.mipmap.ic_launcher_app)
                    .into(ongoingViewHolder.icon)
                // The handler tells its two modes apart by comparing the button's current label
                // with the attempted string. It therefore depends on the label set during this
                // bind and on the two resource strings staying different.
                ongoingViewHolder.attemptButton.singleClick(500L) {
                    if (ongoingViewHolder.attemptButton.text.toString().trim() == activity.resources.getString(
                            R.string.attempted
                        )
                    ) {
                        // For an attempted test, a resultDate above 10 is treated as a result time
                        // in seconds and shown in a toast. Otherwise, for example "2" or empty,
                        // the Room check chooses between the result-ready and test-submitted
                        // messages.
                        if (!m.resultDate.isNullOrEmpty() && m.resultDate.toLong() > 10) {
                            activity.toast(activity.getString(R.string.testresulton)
                                        + " " + getFormatedDate(
                                    m.resultDate.toLong() * 1000L,
                                    "dd MMM,yyyy | hh:mm a"
                                )
                            )
                        } else {
                            if (MyAppRoom.getInstance().pigibagDao().isTestAttempted(
                                    m.id,
                                    MyApp.userId
                                )
                            ) {
                                Toast.makeText(
                                    activity, activity.getString(R.string.resultredy),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    activity, activity.getString(R.string.testsubmitted),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        // A fresh attempt copies the row's ids, title and dates into the shared
                        // fields before startInstructionFetch, because the request and the popup
                        // read them from there, not from the row.
                        firstAttempt = "1"
                        courseId = m.courseId
                        currentTestId = m.id
                        testTitle = m.title
                        val size = m.totalQuestions
                        resultDate = m.resultDate
                        endDate = m.endDate
                        val isSync = m.submission_type
                        startInstructionFetch()
                    }
                }
                // Shares through AppUtils.shareContent with the row id and the payload's course,
                // topic, tile and revert values, tagged with the literal "Test" and two empty
                // trailing arguments.
                ongoingViewHolder.shareButton.singleClick(500L) {
                    val course_id = m.payload.course_id
                    val tid = m.id
                    val topic_id = m.payload.topic_id
                    val title = m.title
                    val tile_type = m.payload.tile_type
                    val tile_id = m.payload.tile_id
                    val revert_api = m.payload.revert_api
                    val image = m.image
                    AppUtils.shareContent(
                        activity,
                        course_id,
                        tid,
                        topic_id,
                        tile_type,
                        tile_id,
                        revert_api,
                        "Test",
                        "",
                        ""
                    )
                }
                // Re-attempt follows the fresh attempt path, except that firstAttempt becomes "0",
                // which the instruction popup then receives.
                ongoingViewHolder.reAttemptView.singleClick(500L) {
                    courseId = m.courseId
                    currentTestId = m.id
                    testTitle = m.title
                    val size = m.totalQuestions
                    resultDate = m.resultDate
                    endDate = m.endDate
                    firstAttempt = "0"
                    startInstructionFetch()
                }
                ongoingViewHolder.viewRank.singleClick(500L) {
                    // Opening results needs a network connection; without one only a toast is
                    // shown.
                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (m.state == "1") {
                            // With state "1", a resultDate of "0", "1", "2" or empty opens the
                            // result screen at once. Any other value is a time in seconds: the
                            // screen opens only after MyApp.timestamp passes it, and otherwise the
                            // result time is shown in a toast.
                            if (m.resultDate == "0" || m.resultDate == "1" || m.resultDate == "2" || m.resultDate == "") {
                                val intent = Intent(activity, MyAppTestResult::class.java)
                                intent.putExtra("test_id", m.id)
                                intent.putExtra("course_id", m.payload.course_id)
                                intent.putExtra("name", m.title)
                                intent.putExtra("first_attempt", "1")
                                AppUtils.launchActivity(intent, activity)
                            } else {
                                if (MyApp.timestamp > m.resultDate.toLong() * 1000L) {
                                    val intent = Intent(activity, MyAppTestResult::class.java)
                                    intent.putExtra("test_id", m.id)
                                    intent.putExtra("name", m.title)
                                    intent.putExtra("course_id", m.payload.course_id)
                                    intent.putExtra("first_attempt", "1")
                                    AppUtils.launchActivity(intent, activity)
                                } else {
                                    activity.toast(activity.getString(R.string.testresulton) + " " +
                                                getFormatedDate(
                                                    m.resultDate.toLong() * 1000L,
                                                    "dd MMM,yyyy | hh:mm a"
                                                )
                                    )
                                }
                            }
                        } else {
                            // For other states the screen opens with first_attempt "1090" when
                            // resultDate is empty or already passed. A value such as "2" is parsed
                            // here as 2 seconds, that is 2000 ms, so any MyApp.timestamp above
                            // 2000 also opens it.
                            if (m.resultDate == "" || MyApp.timestamp > m.resultDate.toLong() * 1000L) {
                                val intent = Intent(activity, MyAppTestResult::class.java)
                                intent.putExtra("test_id", m.id)
                                intent.putExtra("name", m.title)
                                intent.putExtra("course_id", m.payload.course_id)
                                intent.putExtra("first_attempt", "1090")
                                AppUtils.launchActivity(intent, activity)
                            } else {
                                activity.toast(activity.getString(R.string.misstest) + " "
                                            + getFormatedDate(
                                        m.resultDate.toLong() * 1000L, "dd MMM,yyyy | hh:mm a"
                                    )
                                )
                            }
                        }
                    } else {
                        Toast.makeText(
                            activity, activity.getString(R.string.no_internet_connection),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            // Upcoming rows show their dates and a share button, plus a countdown when the host is
            // MyAppLiveTestActivity, whose startTimeSeconds the duration needs.
            1 -> {
                val upcomingViewHolder = holder as UpcomingViewHolder
                val data: LiveTestData = getItem(upcomingViewHolder.absoluteAdapterPosition)
                upcomingViewHolder.liveBling.visibility = View.GONE
                upcomingViewHolder.courseName.text = data.course_name
                upcomingViewHolder.testTime.text = activity.getString(R.string.starton)
                    .toString() + "  " + getFormatedDate(
                    data.startDate.toLong() * 1000L,
                    "dd MMM,yyyy | hh:mm a"
                )
                upcomingViewHolder.testEndTime.text = activity.getString(R.string.endon)
                    .toString() + "  " + getFormatedDate(
                    data.endDate.toLong() * 1000L,
                    "dd MMM,yyyy | hh:mm a"
                )
                upcomingViewHolder.testName.text = data.title
                Glide.with(activity).load(data.image)
                    .placeholder(R.drawable.progress_animation)
                    .error(R.drawable.live_classes)
                    .into(upcomingViewHolder.icon)
                if (activity is MyAppLiveTestActivity) {
                    // Holders are recycled, so the timer from the previous row is cancelled before
                    // a new one is attached; otherwise the old timer would keep running against
                    // this holder.
                    if (upcomingViewHolder.countDownTimer != null) {
                        upcomingViewHolder.countDownTimer!!.cancel()
                    }
                    // The duration is the start time minus the activity's startTimeSeconds, both
                    // converted to milliseconds. For example, startDate 1000 and startTimeSeconds
                    // 940 give 60000 ms.
                    upcomingViewHolder.countDownTimer = AttemptCountdownTimer(
                        upcomingViewHolder, this,
                        data.startDate.toLong() * 1000L - (activity as MyAppLiveTestActivity).startTimeSeconds * 1000L
                    ).start()
                }
                // The timer text and share button use listener objects that receive the holder,
                // the adapter and the row, instead of inline lambdas.
                upcomingViewHolder.timerText.singleClick(500L, AttemptClickListener(upcomingViewHolder, this, data))
                upcomingViewHolder.shareButton.singleClick(500L, LiveTestOpenAction(this, data))
            }
            2 -> {
                val completedViewHolder = holder as CompletedViewHolder
                val data: LiveTestData = getItem(completedViewHolder.absoluteAdapterPosition)
                val resultDate = data.resultDate
                // Completed section: a resultDate that is null, "0", "1", "2" or empty hides the
                // result-date label, and any other value is formatted as the result time. The rank
                // button is visible in both cases and always labelled view test result.
                if (resultDate == null || resultDate in listOf("0", "1", "2", "")) {
                    completedViewHolder.viewRank.visibility = View.VISIBLE
                    completedViewHolder.testResult.visibility = View.GONE
                } else {
                    completedViewHolder.testResult.visibility = View.VISIBLE
                    completedViewHolder.testResult.text =
                        activity.getString(R.string.resulton).toString() + "  " + getFormatedDate(
                            data.resultDate.toLong() * 1000L, "dd MMM,yyyy | hh:mm a"
                        )
                    completedViewHolder.viewRank.visibility = View.VISIBLE
                }
                completedViewHolder.viewRank.text =
                    activity.resources.getString(R.string.view_test_result)
                completedViewHolder.liveBling.visibility = View.GONE
                completedViewHolder.courseName.text = data.course_name
                completedViewHolder.testName.text = data.title
                // The companion helpers apply the same seconds-to-milliseconds formatting that the
                // other sections write inline.
                setStartDateText(completedViewHolder.testTime,data)
                setEndDateText(completedViewHolder.testEndTime,data)
                Glide.with(activity).load(data.image)
                    .placeholder(R.drawable.progress_animation)
                    .error(R.mipmap.ic_launcher_app)
                    .into(completedViewHolder.icon)
                completedViewHolder.viewRank.singleClick(500L) {
                    // This follows the same decision as the ongoing rank button, except that
                    // isNullOrEmpty makes a null resultDate count as empty.
                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (data.state == "1") {
                            if (data.resultDate == "0" ||
                                data.resultDate == "1" || data.resultDate == "2" || data.resultDate.isNullOrEmpty()
                            ) {
                                val intent = Intent(activity, MyAppTestResult::class.java)
                                intent.putExtra("test_id", data.id)
                                intent.putExtra("name", data.title)
                                intent.putExtra("course_id", data.payload.course_id)
                                intent.putExtra("first_attempt", "1")
                                AppUtils.launchActivity(intent, activity)
                            } else {
                                if (MyApp.timestamp > data.resultDate.toLong() * 1000L) {
                                    val intent = Intent(activity, MyAppTestResult::class.java)
                                    intent.putExtra("test_id", data.id)
                                    intent.putExtra("name", data.title)
                                    intent.putExtra("course_id", data.payload.course_id)
                                    intent.putExtra("first_attempt", "1")
                                    AppUtils.launchActivity(intent, activity)
                                } else {
                                    activity.toast(activity.getString(R.string.testresulton) + " "
                                                + getFormatedDate(
                                            data.resultDate.toLong() * 1000L,
                                            "dd MMM,yyyy | hh:mm a"
                                        )
                                    )
                                }
                            }
                        } else {
                            if (data.resultDate.isNullOrEmpty() || MyApp.timestamp > data.resultDate.toLong() * 1000L) {
                                val intent = Intent(activity, MyAppTestResult::class.java)
                                intent.putExtra("test_id", data.id)
                                intent.putExtra("name", data.title)
                                intent.putExtra("course_id", data.payload.course_id)
                                intent.putExtra("first_attempt", "1090")
                                AppUtils.launchActivity(intent, activity)
                            } else {
                                activity.toast(activity.getString(R.string.misstest) + " "
                                            + getFormatedDate(
                                        data.resultDate.toLong() * 1000L, "dd MMM,yyyy | hh:mm a"
                                    )
                                )
                            }
                        }
                    } else {
                        Toast.makeText(
                            activity, activity.getString(R.string.no_internet_connection),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                // Practice reuses the instruction flow with firstAttempt "0".
                completedViewHolder.practiceButton.singleClick(500L) {
                    courseId = data.courseId
                    currentTestId = data.id
                    testTitle = data.title
                    val size = data.totalQuestions
                    // The qualifier is needed because the local val resultDate declared earlier in
                    // this branch shadows the adapter field.
                    this@LiveTestAdapter.resultDate = data.resultDate
                    endDate = data.endDate
                    firstAttempt = "0"
                    startInstructionFetch()
                }
                completedViewHolder.learnButton.singleClick(500L) {
                    // Learn requests the solution report with first_attempt "1" when state is "1",
                    // ignoring case, and "0" otherwise; it sets the shared id and title fields on
                    // both paths.
                    if (data.state.equals("1", ignoreCase = true)) {
                        courseId = data.courseId
                        currentTestId = data.id
                        testTitle = data.title
                        val size = data.totalQuestions
                        fetchViewSolution(currentTestId, courseId, "1", testTitle)
                    } else {
                        courseId = data.courseId
                        currentTestId = data.id
                        testTitle = data.title
                        val size = data.totalQuestions
                        fetchViewSolution(currentTestId, courseId, "0", testTitle)
                    }
                }
                completedViewHolder.shareButton.singleClick(500L) {
                    val course_id = data.payload.course_id
                    val contentId = data.id
                    val topic_id = data.payload.topic_id
                    val title = data.title
                    val tile_type = data.payload.tile_type
                    val tile_id = data.payload.tile_id
                    val revert_api = data.payload.revert_api
                    val image = data.image
                    AppUtils.shareContent(
                        activity,
                        course_id,
                        contentId,
                        topic_id,
                        tile_type,
                        tile_id,
                        revert_api,
                        "Test",
                        "",
                        ""
                    )
                }
            }
            // Section 3 reuses the completed layout without the rank button or result label, and
            // hides each date whose value is 0 or negative; for example startDate "0" hides the
            // start line.
            3 -> {
                val completedViewHolder = holder as CompletedViewHolder
                val data: LiveTestData = getItem(completedViewHolder.absoluteAdapterPosition)
                completedViewHolder.viewRank.visibility = View.GONE
                completedViewHolder.liveBling.visibility = View.GONE
                completedViewHolder.courseName.text = data.course_name
                completedViewHolder.testName.text = data.title
                if (data.startDate.toLong() > 0L) {
                    completedViewHolder.testTime.visibility = View.VISIBLE
                    setStartDateText(completedViewHolder.testTime, data)
                } else {
                    completedViewHolder.testTime.visibility = View.GONE
                }
                if (data.endDate.toLong() > 0L) {
                    completedViewHolder.testEndTime.visibility = View.VISIBLE
                    setEndDateText(completedViewHolder.testEndTime, data)
                } else {
                    completedViewHolder.testEndTime.visibility = View.GONE
                }
                Glide.with(activity).load(data.image)
                    .placeholder(R.drawable.progress_animation)
                    .error(R.mipmap.ic_launcher_app)
                    .into(completedViewHolder.icon)
                completedViewHolder.practiceButton.singleClick(500L) {
                    courseId = data.courseId
                    currentTestId = data.id
                    testTitle = data.title
                    val size = data.totalQuestions
                    resultDate = data.resultDate
                    endDate = data.endDate
                    firstAttempt = "0"
                    startInstructionFetch()
                }
                completedViewHolder.shareButton.singleClick(500L) {
                    val course_id = data.payload.course_id
                    val contentId = data.id
                    val topic_id = data.payload.topic_id
                    val title = data.title
                    val tile_type = data.payload.tile_type
                    val tile_id = data.payload.tile_id
                    val revert_api = data.payload.revert_api
                    val image = data.image
                    AppUtils.shareContent(
                        activity,
                        course_id,
                        contentId,
                        topic_id,
                        tile_type,
                        tile_id,
                        revert_api,
                        "Test",
                        "",
                        ""
                    )
                }
            }
        }
    }

    //to Show test Instructions
    fun startInstructionFetch() {
        // The adapter is passed as the callback, so the request body is built later in getAPIB
        // from currentTestId and courseId, and the reply is handled in SuccessCallBack or
        // ErrorCallBack.
        ApiCaller(
            this,
            activity
        ).callApi(
            "https://api.testportal.example/index.php/api/test/get_instructions",
            "",
            true,
            false
        )
    }

    // Loads the solution report of a test and opens the solution screen
    private fun fetchViewSolution(
        currentTestId: String?, courseId: String?,
        firstAttempt: String, title: String?
    ) {
        // Offline, no request is made and only the retry toast is shown.
        if (AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showProgress(activity)
            val apiService = MyApp.getRetrofit().create(
                ApiService::class.java
            )
            // The request body is the JSON of test id, course id and first_attempt, encrypted with
            // EncryptionUtils.encrypt and sent through getTestLearn.
            val m = EncryptionData()
            m.test_id = currentTestId
            m.course_id = courseId
            m.first_attempt = firstAttempt
            val doseStrScr: String = EncryptionUtils.encrypt(Gson().toJson(m))
            val callTestData: Call<String?> = apiService.getTestLearn(doseStrScr)
            callTestData.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // The progress indicator is hidden before any parsing on every response, and
                    // also on failure.
                    AppUtils.hideProgress()
                    val result = response.body()
                    // A null body, as Retrofit gives for a non-2xx response, ends the callback
                    // without any message.
                    if (result != null) {
                        var decresult: JSONObject? = null
                        try {
                            // The body is decrypted with the key and IV from EncryptionUtils. Any
                            // exception in decryption or JSON parsing leaves decresult null, which
                            // leads to the generic error message.
                            val decryptedJsonString = EncryptionUtils.decrypt(
                                (result as String?),
                                EncryptionUtils.getKey(), EncryptionUtils.getIv()
                            )
                            decresult = JSONObject(decryptedJsonString)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        if (decresult == null) {
                            AppUtils.showErrorMessage(
                                activity
                            )
                            return
                        }
                        val resData = Gson().fromJson(
                            decresult.toString(),
                            ResultTestSeries_Report::class.java
                        )
                        if (resData == null) {
                            AppUtils.showErrorMessage(
                                activity
                            )
                            return
                        }
                        try {
                            // The reply's time field is in seconds and replaces MyApp.timestamp in
                            // milliseconds, which the bind code's result-date checks compare
                            // against. A missing or non-numeric time throws here and is caught, so
                            // no screen opens.
                            val timestamp = decresult.optString("time")
                            MyApp.timestamp = timestamp.toLong() * 1000L
                            if (resData.data != null) {
                                // The whole report is stored as JSON in AppState.reportJson, and
                                // the intent carries only the title and type "1".
                                AppState.reportJson = Gson().toJson(resData)
                                val intent = Intent(activity, ViewSolutionActivityNew::class.java)
                                intent.putExtra("name", title)
                                intent.putExtra("type", "1")
                                AppUtils.launchActivity(
                                    intent,
                                    activity
                                )
                            } else {
                                Toast.makeText(
                                    activity,
                                    "No View Solution Found Please try again later",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                        }
                    }
                }

                // A network failure only hides the progress indicator; no message is shown.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    AppUtils.hideProgress()
                }
            })
        } else {
            Toast.makeText(
                activity, R.string.Retry_with_Internet_connection,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    @SuppressLint("HardwareIds")
    override fun getAPIB(url: String?, json: String?, apiService: ApiService): Call<String> {
        return when (url) {
            "https://api.testportal.example/index.php/api/test/get_instructions" -> {
                val mData = EncryptionData()
                mData.test_id = currentTestId
                mData.course_id = courseId
                val doseStrScr: String = EncryptionUtils.encrypt(Gson().toJson(mData))
                apiService.getInstructions(doseStrScr)
            }
            else -> throw NullPointerException()
        }
    }

    @Throws(JSONException::class)
    override fun SuccessCallBack(
        jsonstring: JSONObject,
        url: String?,
        authcode: String?,
        isEncryptedCall: Boolean
    ) {
        // Only the instructions url is handled. Status "true" parses data into InstructionData and
        // opens TestInstructionPopup with the shared fields, status "false" forwards the message
        // and optional auth_code to handleApiError, and any other status does nothing.
        when (url) {
            "https://api.testportal.example/index.php/api/test/get_instructions" -> {
                if (jsonstring.optString("status").equals("true")) {
                    val data = jsonstring.getJSONObject("data")
                    val mInstructionData =
                        Gson().fromJson(data.toString(), InstructionData::class.java)
                    // courseId!! throws if courseId is null when this reply arrives.
                    TestInstructionPopup.show(
                        activity, mInstructionData, courseId!!, firstAttempt, resultDate, endDate
                    )
                } else if (jsonstring.optString("status").equals("false")) {
                    var auth = ""
                    if (jsonstring.has("auth_code")) {
                        auth = jsonstring.getString("auth_code")
                    }
                    // getString("message") throws JSONException when the key is absent, which this
                    // method declares.
                    handleApiError(
                        activity, auth, jsonstring.getString("message"), false
                    )
                }
            }
        }
    }

    /**
     * Shows the error text as a toast; a null message shows nothing.
     */
    override fun ErrorCallBack(errorMessage: String?, url: String?, authcode: String?) {
        if (errorMessage != null) {
            activity.toast(errorMessage)
        }
    }



    companion object {
        /**
         * Both helpers take seconds from the row, multiply them by 1000, and prefix the formatted
         * time with the start-on or end-on string and two spaces.
         */
        @SuppressLint("SetTextI18n")
        fun setStartDateText(testTime: TextView, data: LiveTestData) {
            testTime.text =
                testTime.context.getString(R.string.starton) + "  " + getFormatedDate(
                    data.startDate.toLong() * 1000L,
                    "dd MMM,yyyy | hh:mm a"
                )
        }

        @SuppressLint("SetTextI18n")
        fun setEndDateText(textView: TextView, data: LiveTestData) {
            val endDateTime: String =getFormatedDate(
                    data.endDate.toLong() * 1000L,
                    "dd MMM,yyyy | hh:mm a"
                )
            textView.text = textView.context.getString(R.string.endon) + "  " + endDateTime
        }

        /**
         * Formats a millisecond timestamp in the device's default time zone. The formatter is
         * built without a locale, so month names and AM/PM follow the default locale, while the
         * Calendar only supplies the instant. The pattern used here gives a two-digit day, short
         * month, comma, year, a bar, then 12-hour time with marker.
         */
        private fun getFormatedDate(timestamp: Long, pattern: String?): String {
            val simpleDateFormat: SimpleDateFormat
            simpleDateFormat = SimpleDateFormat(pattern)
            val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
            calendar.timeInMillis = timestamp
            return simpleDateFormat.format(calendar.time)
        }
    }

    object LiveTestDiffCallback : DiffUtil.ItemCallback<LiveTestData>() {
        /**
         * Two rows are the same item when their ids match.
         */
        override fun areItemsTheSame(oldItem: LiveTestData, newItem: LiveTestData): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only start date, end date, trimmed state, title and course name decide whether a row
         * rebinds. For example, state "1 " and "1" compare equal, and a change to resultDate or
         * is_reattempt alone does not rebind.
         */
        override fun areContentsTheSame(oldItem: LiveTestData, newItem: LiveTestData): Boolean {
            val old = oldItem
            val new = newItem
            return old.startDate == new.startDate &&
                    old.endDate == new.endDate &&
                    old.state.trim() == new.state.trim() &&
                    old.title == new.title &&
                    old.course_name == new.course_name
        }
    }

    /**
     * Holder for sections 2 and 3. Unlike the other two holders it is nested rather than inner, so
     * it holds no adapter reference.
     */
    class CompletedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val courseName: TextView
        val testName: TextView
        val testTime: TextView
        val testEndTime: TextView
        val practiceButton: TextView
        val shareButton: TextView
        val viewRank: TextView
        val icon: ImageView
        val liveBling: ImageView
        val learnButton: TextView
        val testResult: TextView

        /**
         * Views are looked up once here. Because they are assigned to non-null types, a layout
         * missing any of these ids fails when the holder is constructed.
         */
        init {
            testResult = itemView.findViewById(R.id.test_result)
            viewRank = itemView.findViewById(R.id.view_rank)
            testTime = itemView.findViewById(R.id.test_time)
            testEndTime = itemView.findViewById(R.id.test_endtime)
            courseName = itemView.findViewById(R.id.course_name)
            testName = itemView.findViewById(R.id.test_name)
            icon = itemView.findViewById(R.id.icon)
            liveBling = itemView.findViewById(R.id.livebling)
            val parentLayout: CardView = itemView.findViewById(R.id.parent_layout)
            learnButton = itemView.findViewById(R.id.learn)
            shareButton = itemView.findViewById(R.id.share)
            practiceButton = itemView.findViewById(R.id.practice)
        }
    }

    /**
     * Holder for the upcoming section, which also keeps the running countdown so the next bind can
     * cancel it.
     */
    inner class UpcomingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val courseName: TextView = itemView.findViewById(R.id.course_name)
        val testName: TextView = itemView.findViewById(R.id.test_name)
        val testTime: TextView = itemView.findViewById(R.id.test_time)
        val testEndTime: TextView = itemView.findViewById(R.id.test_endtime)
        @JvmField val timerText: TextView = itemView.findViewById(R.id.timer)
        val shareButton: TextView = itemView.findViewById(R.id.share)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val liveBling: ImageView = itemView.findViewById(R.id.livebling)

        init {
            val parentLayout: CardView = itemView.findViewById(R.id.parent_layout)
        }

        /**
         * Set during binding only when the host is MyAppLiveTestActivity, and null until then.
         */
        var countDownTimer: CountDownTimer? = null
    }

    /**
     * Holder for the ongoing section; shareButton, declared after the init block, is still
     * assigned during construction, because initializers and init blocks run in declaration order.
     */
    inner class OngoingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val courseName: TextView = itemView.findViewById(R.id.course_name)
        val testName: TextView = itemView.findViewById(R.id.test_name)
        val testTime: TextView = itemView.findViewById(R.id.test_time)
        val testEndTime: TextView = itemView.findViewById(R.id.test_endtime)
        val attemptButton: TextView = itemView.findViewById(R.id.attempt)
        val reAttemptView: TextView = itemView.findViewById(R.id.re_attempt)
        val viewRank: TextView = itemView.findViewById(R.id.view_rank)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val liveBling: ImageView = itemView.findViewById(R.id.livebling)

        init {
            val parentLayout: CardView = itemView.findViewById(R.id.parent_layout)
        }

        val shareButton: TextView = itemView.findViewById(R.id.share)
    }

    init {
        // makes sure the Room database instance exists
        MyAppRoom.getInstance()
    }

}
