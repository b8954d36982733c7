/*
 * Shows one test question and records the user's answer to it. onCreate parses the question from a
 * JSON argument, and onViewCreated then loads its HTML into a WebView, fills the option adapter
 * and wires the review checkbox and the language and dark-mode observers. When an option is
 * tapped, onItemChanged builds a new option list and updates the answer code on the shared
 * question. It then hands that question to TestSeriseActivity.replaceQuestion. The question and
 * optionList fields hold that shared state, and the code needs a non-empty "question" argument,
 * because question is lateinit and is read on every view creation.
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
import app.quiz.instruction.ItemSelectionListener
import app.quiz.model.QuestionOption
import app.solution.adapter.OptionAdapter
import app.util.AppUtils
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.testSerise.TestSeriseActivity
import com.myapp.android.testSerise.model.Question
import com.myapp.android.testSerise.model.TestBasic

class QuestionFragment : Fragment(), ItemSelectionListener {

    /**
     * Set in onCreateView and cleared only in onDestroy, so it stays non-null through
     * onDestroyView.
     */
    var binding: QuestionFragmentBinding? = null
    /**
     * Parsed once in onCreate, then changed in place by onItemChanged (answer code and options)
     * before being passed back to the activity.
     */
    lateinit var question: Question
    /**
     * Comes from the "question_num" argument, which defaults to 0 when absent, and is shown with 1
     * added.
     */
    var questionNumber = 0
    var adapter: OptionAdapter? = null
    var questionJson = ""

    // Track the current option list
    var optionList: MutableList<QuestionOption> = mutableListOf()

    /**
     * Used for the first load and again on each language change; long-press is turned off around
     * the HTML load, and the page background is made transparent so the fragment's own background
     * shows through.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun applyWebViewStyle(
        clickableWebView: WebView,
        question: String,
        fontSetting: TestBasic.TestFontSetting
    ) {
        clickableWebView.setBackgroundColor(Color.TRANSPARENT)
        clickableWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        clickableWebView.settings.setGeolocationEnabled(true)
        clickableWebView.isLongClickable = false
        AppUtils.loadHtml(clickableWebView, question, fontSetting)
        clickableWebView.isLongClickable = false
    }

    /**
     * Throws if onCreate never set question, which happens when the argument was empty.
     */
    fun requireQuestion(): Question = question

    /**
     * Works on a copy of optionList, so the list already submitted to the adapter is never changed
     * in place and the adapter gets a new list instance to compare.
     */
    override fun onItemChanged(position: Int, type: Int) {
        var simpleSelected = false
        // toMutableList gives an ArrayList, which makes the cast below succeed.
        val clone = optionList.toMutableList()
        val optionCopy = clone as ArrayList<QuestionOption>
        // A question marked for review ("1" or "4") stays marked while its options change.
        val markedForReview = question.myAppAnswer == "1" || question.myAppAnswer == "4"
        // Process the current selection
        when (question.questionType) {
            "MC" -> {
                // The copied option, not the original, is flipped, so the old list keeps its
                // earlier state.
                val option = QuestionOption.copy(optionCopy[position], false, null, null, null, null, 0x1F)
                option.isDefault = !option.isDefault
                optionCopy[position] = option
                // Multiple choice toggles only the tapped option and then checks whether any
                // option is still selected; e.g. with only A selected, tapping A leaves none
                // selected and gives "3".
                for (item in optionCopy.indices)
                    if (optionCopy[item].isDefault) {
                        simpleSelected = true
                        break
                    }
                // "2" and "3" are the answer states written back for selected and unselected; "1"
                // and "4" mark them for review, set below when the question was marked.
                question.myAppAnswer = if (simpleSelected) "2" else "3"

            }

            "SC" -> {
                // Single choice copies every option, toggles the tapped one and clears all the
                // others; e.g. with B selected, tapping A gives A on, B off and "2", and tapping A
                // again gives "3".
                for (item in optionCopy.indices) {
                    val option = QuestionOption.copy(optionCopy[item], false, null, null, null, null, 0x1F)
                    if (item == position) {
                        option.isDefault = !option.isDefault
                        question.myAppAnswer = if (option.isDefault) "2" else "3"
                    } else {
                        option.isDefault = false
                    }
                    optionCopy[item] = option
                }
            }
        }

        // Turns the fresh code into its review form: "2" becomes "4" and "3" becomes "1".
        if (markedForReview) question.myAppAnswer = if (question.myAppAnswer == "2") "4" else "1"

        // Update the adapter and option list
        adapter!!.submitList(optionCopy)
        // The same new list is kept here, stored on the question and sent to the activity, so all
        // three agree.
        optionList = optionCopy

        // Update the question
        question.optionList = optionList
        // replace question in question list with new question
        (requireActivity() as TestSeriseActivity).replaceQuestion(question)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            questionJson = getString("question", "")
            // An empty argument leaves question unset, and the next read of it throws.
            if (questionJson.isNotEmpty()) this@QuestionFragment.question =
                Gson().fromJson(questionJson, Question::class.java)
            questionNumber = getInt("question_num")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QuestionFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Runs after onDestroyView, so binding is still set; the WebView is blanked before it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding!!.apply {
            tvQuestion.loadUrl("about:blank")
            tvQuestion.destroy()
            optionList.adapter = null
        }
        binding = null
    }

    /**
     * Detaches the adapter from the RecyclerView while the binding itself is kept until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.optionList.adapter = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            optionList.setHasFixedSize(true)
            adapter = OptionAdapter(requireActivity(), this@QuestionFragment)
            optionList.adapter = adapter
            // With questionNumber 4 the label reads "5".
            qusNum.text = (this@QuestionFragment.questionNumber + initialIndex + 1).toString()
            // Appends the question's options to the working list that onItemChanged later
            // replaces.
            this@QuestionFragment.optionList.addAll(question.optionList)
            // Checked when the stored code is one of the two review codes.
            reviewed.isChecked =
                question.myAppAnswer == "1" || question.myAppAnswer == "4"
            val activity = context as TestSeriseActivity
            // For bilingual tests, the text is reloaded each time the language value is emitted: 1
            // loads question.question and any other value loads questionHindi.
            if (activity.bilingual) {
                activity.testLangViewModel.testLangLiveData.observe(viewLifecycleOwner) {
                    when (it) {
                        1 -> {
                            activity.testseries?.data?.testBasic?.font_setting?.let { fontSetting ->
                                applyWebViewStyle(tvQuestion, question.question, fontSetting)
                            }
                        }
                        else -> activity.testseries?.data?.testBasic?.font_setting?.let { fontSetting ->
                            applyWebViewStyle(
                                tvQuestion,
                                question.questionHindi,
                                fontSetting
                            )
                        }
                    }
                    // Clearing the list first, then submitting a fresh copy, makes the adapter
                    // take the whole list again after the text changes.
                    adapter!!.submitList(null)
                    adapter!!.submitList(this@QuestionFragment.optionList.toMutableList())
                }
            } else {
                // A single-language test loads the primary text once and submits optionList
                // itself.
                activity.testseries?.data?.testBasic?.font_setting?.let { fontSetting ->
                    applyWebViewStyle(tvQuestion, question.question, fontSetting)
                }
                adapter!!.submitList(this@QuestionFragment.optionList)
            }
            reviewed.setOnCheckedChangeListener(AnswerCheckListener(this@QuestionFragment))

            val activity1 = context as TestSeriseActivity
            // A value of 1 turns the activity header, section list, container and this scroll area
            // gray and forces the question WebView dark; any other value restores white (tab
            // background for the section list) and turns forced dark off. Nothing changes on
            // devices without FORCE_DARK support.
            activity1.testLangViewModel.wrongCount.observe(viewLifecycleOwner) {
                if (it == 1) {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        activity1.binding!!.headerLayout.setBackgroundColor(
                            activity1.resources.getColor(
                                R.color.gray_757575,
                                null
                            )
                        )
                        activity1.binding!!.rvSection.setBackgroundColor(
                            activity1.resources.getColor(
                                R.color.gray_757575,
                                null
                            )
                        )
                        activity1.binding!!.testQuestionContainer.setBackgroundColor(
                            activity1.resources.getColor(
                                R.color.gray_757575,
                                null
                            )
                        )

                        binding!!.apply {
                            contentScroll.setBackgroundColor(
                                activity1.resources.getColor(
                                    R.color.gray_757575,
                                    null
                                )
                            )
                        }
                        // Only the question WebView is forced dark; the option rows are left as
                        // they are.
                        WebSettingsCompat.setForceDark(binding!!.tvQuestion.settings, WebSettingsCompat.FORCE_DARK_ON)
                    }
                }else{
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        activity1.binding!!.rvSection.setBackgroundColor(
                            activity1.resources.getColor(
                                R.color.tab_unselected_background,
                                null
                            )
                        )
                        activity1.binding!!.headerLayout.setBackgroundColor(
                            activity1.resources.getColor(
                                R.color.white,
                                null
                            )
                        )
                        activity1.binding!!.testQuestionContainer.setBackgroundColor(
                            activity1.resources.getColor(
                                R.color.white,
                                null
                            )
                        )


                        binding!!.apply {
                            contentScroll.setBackgroundColor(
                                activity1.resources.getColor(
                                    R.color.white,
                                    null
                                )
                            )
                        }
                        // Turns forced dark off again for the question WebView to match the light
                        // colors set above.
                        WebSettingsCompat.setForceDark(binding!!.tvQuestion.settings, WebSettingsCompat.FORCE_DARK_OFF)
                    }

                }

            }

            // show question details
            binding!!.downArrow.singleClick(500L) {
                // Both the arrow and the question number open the activity's section sheet, with
                // singleClick given 500 ms.
                val activity2 = requireActivity() as TestSeriseActivity
                activity2.showSectionSheet()
            }

            // show question details
            binding!!.qusNum.singleClick(500L) {
                val activity2 = requireActivity() as TestSeriseActivity
                activity2.showSectionSheet()
            }
        }
    }

    companion object {
        /**
         * Offset added to the zero-based question number when it is displayed.
         */
        const val initialIndex = 0
    }
}
