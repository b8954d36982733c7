/*
 * Runs a timed, section-based test screen: it fetches the test with an encrypted request, groups
 * the questions into sections with their option lists (pairing a second language when the test has
 * two), shows one question fragment at a time, counts down, and posts an answer dump. `sections`
 * is the shared state that every step reads. Each section's question list is replaced by cloned
 * `Question` copies whenever a question changes, and `sectionIndex`/`questionIndex` point at the
 * question on screen. The flow is fixed: `onCreate` binds views and requests `TEST_PAPER`,
 * `SuccessCallBack` fills `sections` and starts the timer, navigation moves through
 * `activateQuestion`, `deactivateCurrentQuestion` and `onSectionSelected`, and submission goes
 * `showSubmitDialog` → `submitTestData` → `SAVE_TEST` → `SuccessCallBack`.
 */
package com.myapp.android.testSerise

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.toast
import app.util.handleApiError
import app.util.singleClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import app.databinding.TestSeriseBinding
import app.databinding.TestSubmitDialogBinding
import com.myapp.android.encryptionModel.EncryptionData
import app.quiz.model.QuestionOption
import app.config.AppState
import app.solution.adapter.TestDotAdapter
import app.solution.adapter.TestSectionAdapter
import app.solution.adapter.SectionTabAdapter
import app.quiz.instruction.RecyclerCancelListener
import app.quiz.instruction.SectionSelectionListener
import app.quiz.instruction.TestCountDownTimer
import app.quiz.instruction.TestSeriseSheetShowListener
import app.testseries.leaderboard.QuestionFragment
import com.myapp.android.testSerise.model.Answers
import com.myapp.android.testSerise.model.Question
import com.myapp.android.testSerise.model.TestSection
import com.myapp.android.testSerise.model.TestseriesBase
import app.util.AppUtils
import app.util.EncryptionUtils
import com.myapp.android.utils.MyApp
import app.util.PreferencesHelper
import app.sync.ApiCaller
import app.sync.ApiService
import org.json.JSONObject
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Date

/**
 * `ApiCaller` asks `getAPIB` for each request and reports back through `SuccessCallBack` or
 * `ErrorCallBack`. Section tabs report through `onSectionSelected`, and the Next, Previous and
 * Clear buttons share `onClick`.
 */
class TestSeriseActivity : MyAppBaseActivity(), ApiCaller.ApiCallback, SectionSelectionListener, View.OnClickListener {
    /**
     * Set in `onCreate` and nulled in `onDestroy`; every use force-unwraps it, so it may only be
     * touched while the activity is alive.
     */
    @JvmField
    var binding: TestSeriseBinding? = null
    /**
     * Created lazily by `showSectionSheet` and reused on later calls.
     */
    internal lateinit var bottomSheet: BottomSheetDialog
    /**
     * Parsed test response; `sections` and the bilingual flag are taken from it.
     */
    @JvmField
    var testseries: TestseriesBase? = null
    /**
     * Questions of the section currently shown, set only in `onSectionSelected`; Next and
     * `updateNextButton` use its size to detect the last question.
     */
    private var questions : List<Question>? = null
    /**
     * After loading this is the same list as `testseries.data.testSections`, so index i here
     * matches index i there in the option builders.
     */
    private var sections: List<TestSection>? = arrayListOf()
    private var apiClient: ApiCaller? = null
    /**
     * Index into `sections` of the section on screen.
     */
    var sectionIndex: Int = 0
    private lateinit var sectionAdapter: SectionTabAdapter
    private lateinit var dotAdapter: TestDotAdapter
    /**
     * Position of the shown question inside the current section; written by `showQuestionFragment`
     * and `onSectionSelected`.
     */
    var questionIndex: Int = 0
    private var lastSeconds = 0
    private lateinit var currentFragment: Fragment
    /**
     * These five counters are reset and recounted by `fillSummary` each time the submit dialog
     * opens.
     */
    private var totalCount: Int = 0
    private var answeredCount: Int = 0
    private var unansweredCount: Int = 0
    private var markedCount: Int = 0
    private var notVisitedCount: Int = 0
    private var testId: String= ""
    private var courseId: String= ""
    private var firstAttempt: String=""
    /**
     * Seconds since the epoch; compared with `MyApp.timestamp / 1000` when the timer is set.
     */
    private var endTime:Long = 0
    /**
     * Seconds since the epoch; `showSubmitAlert` multiplies it by 1000 before formatting.
     */
    private var resultDate: String = ""
    /**
     * 1 or 2. Toggled by the language icon, stamped on each question in bilingual mode and sent as
     * `lang_used`.
     */
    var language: Int = 1
    /**
     * True only when the test lists exactly two language ids.
     */
    var bilingual: Boolean = false
    /**
     * Milliseconds handed to the countdown timer.
     */
    private var remainingTime: Long = 0
    private var timer: CountDownTimer? = null

    /**
     * Inflates the layout and builds the binding by hand, reads the launch extras, wires the
     * adapters and buttons, and fires the `TEST_PAPER` request. The screen stays hidden until
     * `SuccessCallBack` makes the parent layout visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // Each lookup below throws a `NullPointerException` naming the missing resource, so a
        // layout without one of these ids fails here, not later.
        val rootView = layoutInflater.inflate(R.layout.activity_test_serise, null, false)
        var id = R.id.btn_clear
        val btnClear = rootView.findViewById<Button>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.btn_layout
        val btnLayout = rootView.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.btn_next
        val btnNext = rootView.findViewById<Button>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.btn_previous
        val btnPrevious = rootView.findViewById<Button>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.dark
        val dark = rootView.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.header_layout
        val headerLayout = rootView.findViewById<RelativeLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.iv_back
        val ivBack = rootView.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.iv_changeLang
        val ivChangeLang = rootView.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.iv_timer
        val ivTimer = rootView.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.ll_container
        val llContainer = rootView.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.ll_title
        val llTitle = rootView.findViewById<RelativeLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // The root view doubles as the parent test layout
        val mainLayout = rootView as RelativeLayout
        id = R.id.rv_dots
        val rvDots = rootView.findViewById<RecyclerView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.rv_section
        val rvSection = rootView.findViewById<RecyclerView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.section_name
        val sectionName = rootView.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.test_question_container
        val testQuestionContainer = rootView.findViewById<RelativeLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.timer
        val timerTV = rootView.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.toolbar
        val toolbar = rootView.findViewById<Toolbar>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        id = R.id.toolbarTitleTV
        val title = rootView.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // `mainLayout` is passed twice: first as the root and again in the thirteenth slot.
        binding = TestSeriseBinding(
            mainLayout,
            btnClear,
            btnLayout,
            btnNext,
            btnPrevious,
            dark,
            headerLayout,
            ivBack,
            ivChangeLang,
            ivTimer,
            llContainer,
            llTitle,
            mainLayout,
            rvDots,
            rvSection,
            sectionName,
            testQuestionContainer,
            timerTV,
            toolbar,
            title
        )
        setContentView(binding!!.root)
        // Cleared on every launch; only a successful save on a first attempt sets it back to
        // "true".
        AppState.testSubmitted = ""
        val bundleExtras = intent.extras
        if (bundleExtras != null) {
            // A missing `test_id` extra becomes the text "null", since `toString()` is called on
            // the nullable result.
            testId = bundleExtras.getString("test_id").toString()
            resultDate = bundleExtras.getString("result_date", "0").toString()
            courseId = bundleExtras.getString("course_id", "").toString()
            firstAttempt = bundleExtras.getString("first_attempt", "0").toString()
            // `toLong()` throws `NumberFormatException` for a non-numeric `enddate`, which would
            // crash `onCreate`.
            endTime = bundleExtras.getString("enddate", "0").toLong()
            language = bundleExtras.getInt("Lang", 1)
        }
        binding!!.toolbarTitleTV.isSelected = true
        binding!!.btnNext.setOnClickListener(this)
        binding!!.btnPrevious.setOnClickListener(this)
        binding!!.btnClear.setOnClickListener(this)
        sectionAdapter = SectionTabAdapter(this)
        binding!!.rvSection.adapter = sectionAdapter
        // Section taps come back to `onSectionSelected` through this listener.
        sectionAdapter.listener = this
        dotAdapter = TestDotAdapter(this)
        binding!!.rvDots.adapter = dotAdapter
        apiClient = ApiCaller(this, this)
        // `ApiCaller` builds the request through `getAPIB`, which matches on this URL.
        apiClient!!.callApi(TEST_PAPER, "", true, false)

        // Does nothing for single-language tests. Clicks within 500 ms of each other are collapsed
        // by `singleClick`.
        binding!!.ivChangeLang.singleClick(500L) {
            if (bilingual) {
                val current = getTestLangViewModel().testLangLiveData.value
                // A current value of 1 switches to 2; 2 or null switches to 1, so an unset
                // selection starts at language 1.
                if (current == 1 && current != null) {
                    language = 2
                    getTestLangViewModel().setSelection(2)
                } else {
                    language = 1
                    getTestLangViewModel().setSelection(1)
                }
            }
        }

        // Starts at 0; the dark icon below flips it between 0 and 1, and a null value is treated
        // like 1, so the next tap stores 0.
        getTestLangViewModel().wrongCount.value = 0
        binding!!.dark.singleClick {
            val current = getTestLangViewModel().wrongCount.value
            if (current == 0 && current != null) {
                getTestLangViewModel().wrongCount.value = 1
            } else {
                getTestLangViewModel().wrongCount.value = 0
            }
        }

        // The toolbar back icon leads to the same submit dialog as the system back key.
        binding!!.ivBack.singleClick(500L) {
            showSubmitDialog()
        }

    }

    /**
     * For each section, collects the questions whose `sectionId` matches that section's id, in
     * list order. Each question gets an `optionList` built from its non-empty
     * `option1`..`option8`, with empty second-language text and empty second id. The result is
     * stored as that section's questions. A question with options 1–4 filled and 5–8 null or empty
     * gets four options. Questions matching no section are dropped. The list argument must be
     * non-null because of `!!`.
     */
    private fun buildEnglishOptions(listEnglish: List<Question>?){
        for (i in 0 until (testseries?.data?.testSections?.size ?: 0)) {
            val questionEnglishGroup = mutableListOf<Question>()

            listEnglish!!.forEach { q ->
                if (q.sectionId == testseries?.data?.testSections!![i].id) {
                    val englishOptions = mutableListOf<QuestionOption>()

                    listOf(
                        q.option1, q.option2, q.option3, q.option4,
                        q.option5, q.option6, q.option7, q.option8
                    ).forEach { optionEnglish ->
                        if (!optionEnglish.isNullOrEmpty()) {

                            englishOptions.add(
                                QuestionOption(false, optionEnglish, "", q.id, "")
                            )
                        }
                    }
                    q.optionList = englishOptions
                    questionEnglishGroup.add(q)
                }
            }
            // Relies on `sections` being the same list as `testSections`, so index i is the same
            // section.
            sections!![i].questions = questionEnglishGroup
        }
    }

    /**
     * Pairs each first-language question with the second-language question at the same position in
     * the full list, so both lists must share order. `get(idx)` throws if the second list is
     * shorter. Each non-empty option keeps its text beside the paired text, with ids `q.id` and
     * `q.id + "H"`; for id "42" these are "42" and "42H".
     */
    private fun attachHindiOptions(listEnglish: List<Question>?, listHindi: List<Question>?) {
        for (i in 0 until (testseries?.data?.testSections?.size ?: 0)) {
            val questionHindiGroup = mutableListOf<Question>()

            listEnglish?.forEachIndexed { idx, q ->
                if (q.sectionId == testseries?.data?.testSections!![i].id) {

                    val englishOptions = mutableListOf<QuestionOption>()
                    val hindiQuestion = listHindi?.get(idx)

                    val engOptions = listOf(
                        q.option1, q.option2, q.option3, q.option4,
                        q.option5, q.option6, q.option7, q.option8
                    )
                    val hinOptions = listOf(
                        hindiQuestion?.option1, hindiQuestion?.option2, hindiQuestion?.option3,
                        hindiQuestion?.option4, hindiQuestion?.option5, hindiQuestion?.option6,
                        hindiQuestion?.option7, hindiQuestion?.option8
                    )
                    engOptions.forEachIndexed { index, optionEnglish ->
                        if (!optionEnglish.isNullOrEmpty()) {
                            // A null or absent paired option becomes an empty string; the
                            // first-language option is still kept.
                            val hindiOption = hinOptions.getOrNull(index)
                            val optionHindi = hindiOption ?: ""
                            englishOptions.add(
                                QuestionOption(false, optionEnglish, optionHindi, q.id, q.id + "H")
                            )
                        }
                    }

                    q.optionList = englishOptions
                    // The question carries the language chosen at load time and its paired
                    // question text, or empty text when there is no pair.
                    q.questionLang = language
                    q.questionHindi = hindiQuestion?.question.orEmpty()
                    questionHindiGroup.add(q)
                }
            }
            sections!![i].questions = questionHindiGroup
        }
    }




    /**
     * Returns the Retrofit call for the URL key. `SAVE_TEST` encrypts the JSON of `submitParams`,
     * which `submitTestData` must fill first. `TEST_PAPER` encrypts the test and course ids. Any
     * other key leaves `call` null, and the final `!!` throws.
     */
    override fun getAPIB(
        url: String?,
        str: String?,
        retrofitService: ApiService?
    ): Call<String>? {
        var call: Call<String>? = null
        val enc = EncryptionData()
        if (url != TEST_PAPER) {
            if (url == SAVE_TEST) {
                call = retrofitService!!.saveTest(
                    EncryptionUtils.encrypt(
                        Gson().toJson(
                            this.submitParams
                        )
                    )
                )
            }
        } else {
            enc.test_id = testId
            enc.course_id = courseId
            call = retrofitService!!.getTestData(EncryptionUtils.encrypt(Gson().toJson(enc)))
        }
        return call!!
    }


    /**
     * Only shows the message; a null message is ignored and nothing is retried.
     */
    override fun ErrorCallBack(
        message: String?,
        str: String?,
        str2: String?
    ) {
        if (message != null) {
            this.toast(message)
        }
    }

    /**
     * `super` is not called, so the back key never closes the screen directly; leaving goes
     * through the submit flow.
     */
    override fun onBackPressed() {
        showSubmitDialog()
    }

    /**
     * Routes each response by its URL key: `SAVE_TEST` decides where to go after submission, and
     * `TEST_PAPER` loads the test. A null JSON object is ignored for both keys.
     */
    override fun SuccessCallBack(
        jsonObject: JSONObject?,
        url: String?,
        str: String?,
        unused: Boolean
    ) {
        if (url != TEST_PAPER) {
            if (url == SAVE_TEST && jsonObject != null) {
                // The status is compared as the string "true", so a boolean `true` in the JSON
                // also matches through `optString`.
                if (jsonObject.optString("status") == "true") {
                    try {
                        // The countdown is stopped before any result handling, so a later timeout
                        // cannot submit a second time.
                        this.timer?.cancel()
                        // The cast throws when `data` is absent; the catch below then toasts the
                        // exception text.
                        val dataObject = jsonObject.optJSONObject("data") as JSONObject
                        // "0" and "2" show the submitted alert, and "1" opens the result screen
                        // and closes this one. Any other value only leaves the timer stopped.
                        when (dataObject.optString("result_page")) {
                            "0" -> {
                                if (this.firstAttempt.equals("1", ignoreCase = true)) {
                                    AppState.testSubmitted = "true"
                                }
                                showSubmitAlert()
                            }

                            "1" -> {
                                if (this.firstAttempt==("1")) {
                                    AppState.testSubmitted ="true"
                                }
                                val intent = Intent(this, MyAppTestResult::class.java)
                                intent.putExtra("test_id", this.testId)
                                intent.putExtra("course_id", this.courseId)
                                intent.putExtra("name", binding!!.toolbarTitleTV.text.toString())
                                intent.putExtra("first_attempt", this.firstAttempt)
                                startActivity(intent)
                                overridePendingTransition(
                                    R.anim.activity_in,
                                    R.anim.activity_out
                                )
                                finish()
                            }

                            "2" -> {
                                if (this.firstAttempt.equals("1", ignoreCase = true)) {
                                    AppState.testSubmitted = "true"
                                }
                                showSubmitAlert()
                            }
                        }
                    } catch (e: Exception) {
                        Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    handleApiError(
                        this,
                        if (jsonObject.has("auth_code")) jsonObject.getString("auth_code") else "",
                        jsonObject.getString("message"),
                        false
                    )
                }
            }
        } else if (jsonObject != null) {
            if (jsonObject.optString("status") == "true") {
                try {
                    // The whole response object is mapped to `TestseriesBase`; a shape mismatch
                    // lands in the catch and shows the generic toast.
                    val base = Gson().fromJson(jsonObject.toString(), TestseriesBase::class.java)
                    this.testseries = base
                    val sectionCount = base?.data?.testSections?.size
                    // Null sections throw through `!!` into the catch, while zero sections return
                    // early, leaving the test layout hidden.
                    if (sectionCount!! <= 0) {
                        return
                    }
                    binding!!.parentTestLayout.visibility = View.VISIBLE
                    this.sections = testseries?.data?.testSections
                    // `status` marks the selected section; `moveToSection` later sets it true only
                    // for the target index.
                    sections?.get(0)?.status = true
                    if (testseries?.data?.testBasic?.langId != null && testseries?.data?.testBasic?.langId?.size == 2) {
                        this.bilingual = true
                        // Pushes the language from the intent into the shared view model before
                        // the option lists are built.
                        getTestLangViewModel().setSelection(this.language)

                        val questionsEnglish = testseries?.data?.questions
                        val questionsHindi = testseries?.data?.questionsHindi
                        attachHindiOptions(questionsEnglish, questionsHindi)
                    } else {
                        this.bilingual = false
                        // When the first-language list is empty, the second-language list is used
                        // as the only language.
                        if (testseries?.data?.questions!!.size > 0) {
                            val listEnglish = testseries?.data?.questions
                            buildEnglishOptions(listEnglish)
                        } else {
                            val listHindi = testseries?.data?.questionsHindi
                            buildEnglishOptions(listHindi)
                        }
                    }
                    // Full duration in milliseconds, e.g. 30 minutes → 1,800,000; with no duration
                    // set, the timer gets 0.
                    this.remainingTime = if (testseries?.data?.testBasic?.timeInMins != null) testseries?.data?.testBasic?.timeInMins?.toLong()!! * 60000 else 0
                    if (firstAttempt == "1") {
                        if (endTime != 0L) {
                            // Seconds left until the server end time. With `timeInMins` 30 and
                            // `endTime` 600 s ahead, diff 600 < 1800, so `remainingTime` becomes
                            // 600,000 ms. A diff at or above the full duration keeps the full
                            // time.
                            val diff = endTime - (MyApp.timestamp / 1000)
                            val timeInMins = testseries?.data?.testBasic?.timeInMins?.toLong()
                            if (diff < timeInMins!! * 60) {
                                this.remainingTime = (endTime - (MyApp.timestamp / 1000)) * 1000
                            }
                        }
                    } else {
                        // Attempts other than the first always get the full duration, whatever
                        // `endTime` says.
                        this.remainingTime = if(testseries?.data?.testBasic?.timeInMins != null) testseries?.data?.testBasic?.timeInMins?.toLong()!! * 60000 else 0
                    }
                    binding!!.ivChangeLang.visibility =  if (bilingual) View.VISIBLE else View.GONE
                    binding!!.toolbarTitleTV.text = testseries?.data?.testBasic?.testSeriesName
                    val timeMillis = this.remainingTime
                    // Cancels any earlier timer before replacing it, so only one countdown runs.
                    timer?.cancel()
                    timer = TestCountDownTimer(timeMillis, this)
                    timer!!.start()

                    // Nothing here shows a question; `activateQuestion` and `onSectionSelected`
                    // are the paths that call `showQuestionFragment`.
                    sectionAdapter.submitList(this.sections)
                    return
                } catch (e: Exception) {
                    Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
                }
                return
            }
            // Reached when the status is not "true"; `auth_code` is optional, but `message` is
            // read with `getString`.
            handleApiError(
                this,
                if (jsonObject.has("auth_code")) jsonObject.getString("auth_code") else "",
                jsonObject.getString("message"),
                false
            )
        }
    }



    /**
     * Filled by `submitTestData` and read by `getAPIB` when the `SAVE_TEST` call is built; each
     * submission overwrites the same keys.
     */
    private val submitParams = HashMap<String, String>()

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds: 3725 gives
     * "01:02:05", and 59 gives "00:00:59". It also changes state by adding a second to the current
     * question's time. `sections` must already hold the current section, or the index lookup
     * throws.
     */
    fun formatTime(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        if (remainingSeconds != lastSeconds) {
            lastSeconds = remainingSeconds
        }

        // Each tick adds one second to the time spent on the current question
        sections?.get(sectionIndex)?.questions.let { q ->
            if(q!!.isNotEmpty()){
                // The question is changed in place rather than cloned, so no adapter list is
                // resubmitted for this.
                val question = sections?.get(sectionIndex)?.questions?.get(questionIndex)
                if (question != null) {
                    question.totalTimeSpent = sections?.get(sectionIndex)?.questions?.get(questionIndex)?.totalTimeSpent!! + 1
                }
            }
        }

        var timeString = ""
        if (hours < 10) timeString += "0"
        timeString += "$hours:"
        if (minutes < 10) timeString += "0"
        timeString += "$minutes:"
        if (remainingSeconds < 10) timeString += "0"
        timeString += remainingSeconds

        return timeString
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it cannot fire after the screen is gone.
        timer?.cancel()
        getTestLangViewModel().wrongCount.removeObservers(this)
        getTestLangViewModel().testLangLiveData.removeObservers(this)
        binding = null
    }


    /**
     * Puts a clone of the current question, carrying the given answer and options, back into the
     * current section at `questionIndex`. The argument must be non-null, and the section's list is
     * replaced, not mutated.
     */
    fun replaceQuestion(question: Question?) {
        val currentList = sections?.get(sectionIndex)?.questions?.toMutableList()
        val updated = currentList!![questionIndex].clone() as Question
        updated.myAppAnswer = question!!.myAppAnswer
        updated.optionList = question.optionList
        currentList[questionIndex] = updated
        sections?.get(sectionIndex)?.questions = currentList
    }

    override fun onClick(v: View?) {
        var currentList: MutableList<Question>? = null
        when (v?.id) {
            R.id.btn_clear -> {
                // Clear acts only on a question whose answer is "1"–"4"; a question with an empty
                // answer is left alone.
                currentList = sections?.get(sectionIndex)?.questions?.toMutableList()
                val question = currentList!![questionIndex].clone() as Question
                val status = question.myAppAnswer.toString()
                if (status in listOf("1", "2", "3", "4")) {
                    if (::currentFragment.isInitialized) {
                        val fragment = currentFragment as QuestionFragment
                        val fragmentBinding = fragment.binding
                        fragmentBinding!!.reviewed.isChecked = false
                        val optionList = fragment.optionList.toMutableList()
                        // Only "MC" and "SC" questions have their options reset; other types keep
                        // their options and only lose the answer.
                        when (fragment.requireQuestion().questionType) {
                            "MC", "SC" -> {
                                for (i in optionList.indices) {
                                    val getOption = QuestionOption.copy(optionList[i], false, null, null, null, null, 0x1E)
                                    optionList[i] = getOption
                                }

                            }
                        }
                        // An empty answer counts as not visited in `fillSummary`, until leaving
                        // the question turns it into "3".
                        fragment.requireQuestion().myAppAnswer = ""
                        fragment.adapter!!.submitList(optionList)
                        fragment.optionList = optionList
                        fragment.requireQuestion().optionList = fragment.optionList
                        val activity = fragment.requireActivity() as TestSeriseActivity
                        // The fragment's activity is this screen, so the cleared answer and
                        // options are written back into `sections`.
                        activity.replaceQuestion(fragment.requireQuestion())
                    }
                }
            }
            R.id.btn_next -> {
                // With 10 questions, index 9 is last and moves to the next section (or the submit
                // dialog); a null list counts as not last.
                val isLastQuestion = questions?.size?.minus(1)?.let { it == questionIndex } ?: false
                if (isLastQuestion) {
                    navigateSection(sectionIndex, true)
                } else {
                    val previousQuestion = questionIndex
                    // Deactivating first lets the question being left get "3" if it has no answer,
                    // before the next one is marked active.
                    deactivateCurrentQuestion()
                    val nextQuestion = previousQuestion + 1
                    activateQuestion(nextQuestion, previousQuestion)

                    updateNextButton(sectionIndex,nextQuestion)
                }
            }
            R.id.btn_previous -> {
                val lastFragment = questionIndex
                if (lastFragment != 0) {
                    deactivateCurrentQuestion()
                    activateQuestion(lastFragment - 1, lastFragment)
                } else {
                    // At the first question, go to the previous section's last question, or toast
                    // at the first section.
                    navigateSection(sectionIndex,false)
                }
                // Resets the label in case `updateNextButton` had set it to the submit text.
                binding!!.btnNext.text = resources.getString(R.string.next)
            }
        }
    }

    /**
     * Switches to the tapped section and shows `lastQuestion` in it. `lastIndex` is captured
     * before `questionIndex` is overwritten, so the question active before the switch can be
     * cleared in `lastSection`. With `lastQuestion` 0, `activateQuestion(0, 0)` handles the new
     * section alone. Otherwise both sections' lists are cloned, updated, resubmitted and written
     * back.
     */
    override fun onSectionSelected(section: TestSection, position: Int,lastSection: Int,lastQuestion: Int) {
        deactivateCurrentQuestion()
        val lastIndex = questionIndex
        sectionIndex = position
        binding!!.sectionName.text = section.name
        binding!!.sectionName.isSelected = true
        binding!!.btnNext.text = resources.getString(R.string.next)
        this.questions = section.questions
        questionIndex = lastQuestion
        if (lastQuestion == 0) {
            activateQuestion(0, 0)
        } else {
            val currentSection = sectionIndex
            val lastSectionQuestion = sections?.get(lastSection)?.questions?.toMutableList()
            val currentSectionQuestion = sections?.get(currentSection)?.questions?.toMutableList()
            val sectionQuestion = currentSectionQuestion!![lastQuestion].clone() as Question
            val lstQues = lastSectionQuestion!![lastIndex].clone() as Question
            sectionQuestion.isActiveStatus = true
            currentSectionQuestion[lastQuestion] = sectionQuestion
            // When both indices are equal, the flag just set on the new question is not cleared.
            if (lastIndex != lastQuestion) {
                lstQues.isActiveStatus = false
                lastSectionQuestion[lastIndex] = lstQues
            }
            dotAdapter.submitList(currentSectionQuestion)
            binding!!.rvDots.scrollToPosition(lastQuestion)
            showQuestionFragment(lastQuestion, currentSectionQuestion[lastQuestion])
            sections?.get(currentSection)?.questions = currentSectionQuestion
            sections?.get(lastSection)?.questions = lastSectionQuestion
        }

        updateNextButton(sectionIndex,lastQuestion)
    }

    /**
     * Shows the submit label only on the last question of the last section; with 3 sections of 5
     * questions, that is section 2, question 4. The question count comes from `this.questions`,
     * not from the given section.
     */
    fun updateNextButton(sectionIndex: Int, questionIndex: Int) {
        if (sectionIndex == sections!!.size - 1 && questionIndex == this.questions?.size?.minus(1)) {
            binding!!.btnNext.text = resources.getString(R.string.submit_test)
        } else {
            binding!!.btnNext.text = resources.getString(R.string.next)
        }
    }

    /**
     * Forward goes to the next section's first question or, past the last section, opens the
     * submit dialog. Backward goes to the previous section's last question or, before the first,
     * shows a toast.
     */
    private fun navigateSection(position: Int, isNext: Boolean) {
        val _size = sections?.size ?: 0
        var newIndex = if (isNext) position + 1 else position - 1
        if (isNext) {
            if (newIndex < _size) {
                val section = sections?.get(newIndex)
                if (section != null) {
                    moveToSection(newIndex,position,0)
                }
            } else {
                showSubmitDialog()
            }
        } else {
            newIndex = position - 1
            if (newIndex >= 0) {
                val section = sections?.get(newIndex)
                if (section != null) {
                    val lastQuestionIndex = section.questions.size - 1
                    moveToSection(newIndex, position, lastQuestionIndex)
                }
            } else {
                val msg = resources.getString(R.string.f_quesion)
                this.toast(msg)
            }
        }
    }

    /**
     * Replaces every section with a clone whose `status` is true only at `newSectionIndex`, then
     * gives the adapter the previous section and target question before submitting. It changes
     * neither `sectionIndex` nor the shown question.
     */
    fun moveToSection(newSectionIndex: Int, previousSectionIndex: Int, newQuestionIndex: Int) {
        val sectionList = sections!!.toMutableList()
        for (index in sectionList.indices) {
            val section = sectionList[index].clone() as TestSection
            section.status = (index == newSectionIndex)
            sectionList[index] = section
        }

        sectionAdapter.lastSection = previousSectionIndex
        sectionAdapter.lastQuestion = newQuestionIndex
        sectionAdapter.submitList(sectionList)
    }

    /**
     * Marks `newIndex` active and clears `previousIndex`, unless both are the same. The dots are
     * refreshed and scrolled, the question's fragment is shown, and the list is stored back.
     * Cloning gives the dot adapter new objects rather than changing ones it already holds. An
     * empty section does nothing, but both indices must be in range.
     */
    fun activateQuestion(newIndex: Int, previousIndex: Int) {
        val currentList = sections?.get(sectionIndex)?.questions?.toMutableList()!!
        var previousActiveQuestion : Question
        if (currentList.isNotEmpty()) {
            val newActiveQuestion = currentList[newIndex].clone() as Question
            previousActiveQuestion = currentList[previousIndex].clone() as Question
            newActiveQuestion.isActiveStatus = true
            currentList[newIndex] = newActiveQuestion
            if (previousIndex != newIndex) {
                previousActiveQuestion.isActiveStatus = false
                currentList[previousIndex] = previousActiveQuestion
            }
            dotAdapter.submitList(currentList)
            binding!!.rvDots.scrollToPosition(newIndex)
            showQuestionFragment(newIndex, currentList[newIndex])
            sections?.get(sectionIndex)?.questions = currentList
        }
    }

    /**
     * Opens only when a network is available and the activity is not finishing. The dialog cannot
     * be cancelled by back or an outside tap: Submit dismisses it and posts the answers, and the
     * cross only dismisses it. A `BadTokenException` from a closing window is caught and logged.
     */
    private fun showSubmitDialog() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                if (!this.isFinishing) {
                    val dialog = TestSubmitDialogBinding.inflate(LayoutInflater.from(this))
                    val builder = Dialog(this, R.style.ThemeTransparent)
                    builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    builder.setCanceledOnTouchOutside(false)
                    builder.setCancelable(false)
                    builder.setContentView(dialog.root)
                    fillSummary(dialog)
                    dialog.btnSubmit.singleClick(500L) {
                        builder.dismiss()
                        submitTestData()
                    }
                    dialog.ivCross.singleClick(500L) {
                        builder.dismiss()
                    }
                    builder.show()
                }
            }catch (e:WindowManager.BadTokenException){
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Throws if called before `showSectionSheet` has initialised `bottomSheet`.
     */
    private fun getBottomSheet(): BottomSheetDialog = bottomSheet

    /**
     * Reuses one sheet and resets its content view each time, with a new `TestSectionAdapter` fed
     * the current `sections`. `testseries` must already be loaded because of `!!`. The close icon
     * detaches the adapter before cancelling, and the cancel listener gets the same
     * `RecyclerView`.
     */
    fun showSectionSheet() {
        if (this.isFinishing) {
            return
        }
        if (!::bottomSheet.isInitialized) {
            bottomSheet = BottomSheetDialog(this,R.style.videosheetDialogTheme)
        }
        getBottomSheet().setContentView(R.layout.question_item)
        getBottomSheet().window!!.attributes.windowAnimations = R.style.PauseDialogAnimation
        getBottomSheet().setCancelable(false)
        getBottomSheet().setOnShowListener(TestSeriseSheetShowListener)
        getBottomSheet().setCanceledOnTouchOutside(true)
        val recyclerView = getBottomSheet().findViewById<RecyclerView>(R.id.section_recyclerview)
        val image = getBottomSheet().findViewById<ImageView>(R.id.closeBtn)
        val testSeriesName = getBottomSheet().findViewById<TextView>(R.id.testSeriesName)
        val testSectionAdapter = TestSectionAdapter(this)
        recyclerView!!.adapter = testSectionAdapter
        testSectionAdapter.submitList(sections)
        testSeriesName?.let {
            it.text = testseries!!.data.testBasic.testSeriesName
        }
        if (image != null) {
            image.singleClick(500L) {
                recyclerView.adapter = null
                getBottomSheet().cancel()
                getBottomSheet().dismiss()
            }
        }
        getBottomSheet().setOnCancelListener(RecyclerCancelListener(recyclerView))
        if (!getBottomSheet().isShowing) {
            getBottomSheet().show()
        }
    }

    /**
     * Replaces the question area with a new `QuestionFragment` carrying the question as JSON and
     * its index. It also sets `questionIndex`, so later clicks and ticks act on this question.
     */
    private fun showQuestionFragment(index: Int, question: Question) {
        this.questionIndex = index
        val json = Gson().toJson(question)
        val finalQuestion = QuestionFragment()
        val bundle = Bundle()
        bundle.putString("question", json)
        bundle.putInt("question_num", index)
        finalQuestion.arguments = bundle
        currentFragment = finalQuestion
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.test_question_container, currentFragment)
        transaction.commit()
    }

    /**
     * Flattens every section's questions in section order and turns each into an `Answers` entry.
     * `index` is the position in the flattened list, and `state` maps answer codes: "1" →
     * marked_for_review, "2"/"4" → answered, "3" → unanswered, anything else → not_visited. An
     * answer of "2" with options [no, yes, no, no] sends `answers` ["0","1","0","0"]. It then
     * fills `submitParams` and fires `SAVE_TEST`.
     */
    private fun submitTestData() {
        var sectionList: ArrayList<Answers> = ArrayList()
        var questionList = ArrayList<Question>()
        for (i in 0 until sections?.size!!) {
            questionList.addAll(sections!![i].questions)
        }
        questionList.mapIndexed { index, q ->
            val answer = Answers()
            answer.config_id = q.configId
            answer.section_id = q.sectionId
            answer.index = index.toString()
            when (q.myAppAnswer.toString()) {
                "1" -> answer.state = "marked_for_review"
                "2" -> answer.state = "answered"
                "3" -> answer.state = "unanswered"
                "4" -> answer.state = "answered"
                else -> answer.state = "not_visited"
            }
            answer.is_bookmarked = "0"
            val list: MutableList<String> = arrayListOf()
            q.optionList.forEach { optionData ->
                if (optionData.isDefault) {
                    list.add("1")
                } else {
                    list.add("0")
                }
            }
            answer.answers = list
            answer.on_screen = q.totalTimeSpent.toString()
            sectionList.add(answer)
        }
        val json = Gson().toJson(sectionList)
        submitParams["user_id"] = PreferencesHelper.getInstance().userData.id
        submitParams["test_id"] = testId
        submitParams["state"] = "1"
        submitParams["last_view"] = questionIndex.toString()
        submitParams["first_attempt"] = firstAttempt
        submitParams["lang_used"] = language.toString()
        submitParams["course_id"] = courseId
        // Seconds as text; becomes "null" when the test has no `timeRemaining`.
        submitParams["time_remain"] =
            testseries?.data?.testBasic?.timeRemaining?.div(1000).toString()
        submitParams["question_dump"] = json
        apiClient!!.callApi(SAVE_TEST, "", true, false)
    }

    /**
     * Converts `resultDate` from seconds to milliseconds and formats it in the device's default
     * locale; a non-numeric value throws in `toLong()`. OK closes the screen.
     */
    fun showSubmitAlert() {
        AlertDialog.Builder(this)
            .setTitle("Submit Test")
            .setCancelable(false)
            .setMessage("Your Test has been Submitted Successfully.Result will be declared on " + SimpleDateFormat(
                "dd MMM yyyy hh:mm a"
            ).format(Date(resultDate.toLong() * 1000)))
            .setPositiveButton(android.R.string.yes) { _, _ ->
                finish()
            }
            .setIcon(R.drawable.ic_check_success)
            .show()
    }

    /**
     * Only an active question is changed: it loses its active flag, and an empty answer becomes
     * "3". The refreshed list goes to the dots and back into `sections`. If the current question
     * is not active, nothing is submitted.
     */
    fun deactivateCurrentQuestion(){
        val currentList = sections?.get(sectionIndex)?.questions?.toMutableList()
        if (!currentList.isNullOrEmpty()) {
            val activeQuestion = currentList[questionIndex].clone() as Question
            if (activeQuestion.isActiveStatus) {
                activeQuestion.isActiveStatus = false
                // A visited question left without an answer counts as unanswered
                if (activeQuestion.myAppAnswer.toString()=="") {
                    activeQuestion.myAppAnswer = "3"
                }
                currentList[questionIndex] = activeQuestion
                dotAdapter.submitList(currentList)
                sections?.get(sectionIndex)?.questions = currentList
            }
        }
    }

    /**
     * Recounts all questions across sections: "1" marked, "2" or "4" attempted, "3" unattempted,
     * empty not visited. Other values count only toward the total. Any exception is logged and
     * leaves the dialog partly filled.
     */
    @SuppressLint("SetTextI18n")
    private fun fillSummary(binding:TestSubmitDialogBinding) {
        try {
            totalCount = 0
            answeredCount = 0
            unansweredCount = 0
            markedCount = 0
            notVisitedCount = 0
            val questionList = ArrayList<Question>()
            for (i in 0 until sections?.size!!) {
                questionList.addAll(sections!![i].questions)
            }
            totalCount = questionList.size
            questionList.forEach { q ->
                when (q.myAppAnswer.toString()) {
                    "1" -> markedCount++
                    "2", "4" -> answeredCount++
                    "3" -> unansweredCount++
                    "" -> notVisitedCount++
                }
            }
            binding.run {
                tvTotalQues.text = "$totalCount"
                tvAttempted.text = "$answeredCount"
                tvUnattempted.text = "$unansweredCount"
                tvMarkReview.text = "$markedCount"
                tvMarkNotAttempt.text = "$notVisitedCount"
                val time = testseries?.data?.testBasic?.timeRemaining?.div(1000)
                // `formatTime` also adds one second to the current question's `totalTimeSpent`
                // each time it runs here.
                tvTimer.text = formatTime(time!!.toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * `TEST_PAPER` and `SAVE_TEST` double as request keys that `getAPIB` and `SuccessCallBack`
     * match on.
     */
    companion object {
        const val DEFAULT_VALUE = 0
        private const val TEST_PAPER = "https://api.testportal.example/index.php/api/test/get_test_data"
        private const val SAVE_TEST = "https://api.testportal.example/index.php/api/test/save_test"

        /** The time is over: the answers given so far are submitted. */
        @JvmStatic
        fun handleTimeOut(activity: TestSeriseActivity) {
            // Goes straight to `submitTestData`, without `showSubmitDialog`'s network check or
            // summary.
            activity.submitTestData()
        }
    }

}
