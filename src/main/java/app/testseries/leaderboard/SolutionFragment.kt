/*
 * Shows one reviewed question with its solution. onCreate reads the question JSON and its index
 * from the fragment arguments. onViewCreated then fills a ReviewOptionAdapter with the non-empty
 * options and renders the question and description HTML in two WebViews, using the host activity's
 * font setting. It also observes wrongCount to switch the content background and WebView dark
 * mode. Both onCreate and onViewCreated cast to ViewSolutionActivityNew, so the fragment needs
 * that activity as its host, and onViewCreated needs onCreate to have set question first.
 */
package app.testseries.leaderboard

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.databinding.QuestionFragmentBinding
import app.quiz.model.LearnResponse
import app.solution.adapter.ReviewOptionAdapter
import app.util.AppUtils
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.testSerise.ViewSolutionActivityNew
import com.myapp.android.testSerise.model.SolutionQuestion

class SolutionFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; every later access uses !!, so it is only read
     * while the view exists.
     */
    private var binding: QuestionFragmentBinding? = null

    lateinit var question: SolutionQuestion
    var questionNum = 0
    var optionAdapter: ReviewOptionAdapter? = null
    private val viewCache = mutableMapOf<Int, View>()
    var questionJson: String = ""
    /**
     * Kept across view recreations and cleared before each refill, so options are not added twice
     * when the view is rebuilt.
     */
    private val options = mutableListOf<LearnResponse>()

    @SuppressLint("SetJavaScriptEnabled")
    fun renderHtml(clickableWebView: WebView, question: String) {
        // A transparent background lets the contentScroll colour chosen by the wrongCount observer
        // show behind the HTML.
        clickableWebView.setBackgroundColor(Color.TRANSPARENT);
        clickableWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clickableWebView.settings.javaScriptEnabled = true
        clickableWebView.settings.setGeolocationEnabled(true)
        clickableWebView.isLongClickable = false

        // The font setting comes from the host activity's solution response, so this throws if the
        // fragment is attached to any other activity type.
        AppUtils.loadHtml(
            clickableWebView,
            question,
            (requireActivity() as ViewSolutionActivityNew).getSolutionResponse().data.font_setting
        )
        clickableWebView.isLongClickable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields "", which leaves question uninitialized and makes onViewCreated
            // fail when it first reads it.
            questionJson = it.getString("question", "")
            if (questionJson.isNotEmpty()) {
                question = Gson().fromJson(questionJson, SolutionQuestion::class.java)
            }

            // Zero-based; onViewCreated shows it plus one, so 0 is displayed as "1".
            questionNum = it.getInt("question_num")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QuestionFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear adapter reference
        binding!!.optionList.adapter = null
        // Clear view cache
        viewCache.clear()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.let { binding ->
            optionAdapter?.let {
                // On a recreated view, the previous adapter is detached before a fresh one is
                // created and attached.
                binding.optionList.adapter = null
            }
            optionAdapter = ReviewOptionAdapter(requireActivity())
            binding.optionList.adapter = optionAdapter

            binding.apply {
                // INVISIBLE hides the reviewed marker but keeps its layout space.
                reviewed.visibility = View.INVISIBLE
                solutionLayout.visibility = View.VISIBLE
                qusNum.text = (questionNum + 1).toString()

                // Initialize answer if null or empty
                if (question.answer.isNullOrEmpty()) {
                    // Defaulting to "0" gives every LearnResponse built below a non-null answer
                    // string.
                    question.answer = "0"
                }

                // Process all options in a single loop
                options.clear()
                // Null or empty slots are skipped, so list positions follow the order of the
                // filled options. For example, filled option1, option2 and option4 become entries
                // 0, 1 and 2.
                arrayOf(
                    question.option1,
                    question.option2,
                    question.option3,
                    question.option4,
                    question.option5,
                    question.option6,
                    question.option7,
                    question.option8
                ).forEach { option ->
                    if (!option.isNullOrEmpty()) {
                        options.add(LearnResponse(option, question.answer))
                    }
                }

                // The same list instance is submitted on every view creation after being cleared
                // and refilled.
                optionAdapter!!.submitList(options)

                status.visibility = View.GONE

                renderHtml(binding.tvQuestion, question.question)
                renderHtml(binding.questionSolution, question.description)
                // Both the arrow and the question number toggle the activity's question list.
                binding.downArrow.singleClick(500L) {
                    (requireActivity() as ViewSolutionActivityNew).toggleQuestionList()
                }
                binding.qusNum.singleClick(500L) {
                    (requireActivity() as ViewSolutionActivityNew).toggleQuestionList()
                }
                val solutionActivity = context as ViewSolutionActivityNew
                // The observer is tied to viewLifecycleOwner, so it stops at onDestroyView, before
                // binding is nulled. If the view model or its LiveData is null, no observer is
                // added and the default colours stay.
                solutionActivity.testLangViewModel?.wrongCount?.observe(
                    viewLifecycleOwner
                ) { value ->
                    if (value == 1) {
                        // Only value 1 selects the gray background and forced dark HTML; any other
                        // value selects white and turns it off. Both branches change nothing when
                        // FORCE_DARK is unsupported.
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                            this@SolutionFragment.binding!!.contentScroll.setBackgroundColor(
                                solutionActivity.resources.getColor(
                                    R.color.gray_757575, null
                                )
                            )
                            WebSettingsCompat.setForceDark(
                                this@SolutionFragment.binding!!.tvQuestion.settings,
                                WebSettingsCompat.FORCE_DARK_ON
                            )
                            WebSettingsCompat.setForceDark(
                                this@SolutionFragment.binding!!.questionSolution.settings,
                                WebSettingsCompat.FORCE_DARK_ON
                            )
                        }
                    } else {
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                            this@SolutionFragment.binding!!.contentScroll.setBackgroundColor(
                                solutionActivity.resources.getColor(
                                    R.color.white, null
                                )
                            )
                            WebSettingsCompat.setForceDark(
                                this@SolutionFragment.binding!!.tvQuestion.settings,
                                WebSettingsCompat.FORCE_DARK_OFF
                            )
                            WebSettingsCompat.setForceDark(
                                this@SolutionFragment.binding!!.questionSolution.settings,
                                WebSettingsCompat.FORCE_DARK_OFF
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val START_INDEX = 0
    }
}
