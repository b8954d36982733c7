/*
 * Shows one solved question from a JSON argument. onCreate parses that argument into question and
 * reads its index. onViewCreated builds one option row for each non-empty option, renders the
 * question and its description as HTML in two WebViews, and makes the number and arrow toggle the
 * host activity's question list. It also watches wrongCount and turns dark styling on when the
 * value is 1. The host must be ViewSolutionActivityNew, because it is cast to that type in several
 * places.
 */
package app.quiz.instruction

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.testSerise.ViewSolutionActivityNew
import com.myapp.android.testSerise.model.SolutionQuestion
import app.databinding.QuestionFragmentBinding
import app.quiz.model.AnswerResponse
import app.solution.adapter.SolutionOptionAdapter
import app.util.AppUtils

class QuestionFragment : Fragment() {

    private var binding:QuestionFragmentBinding? = null
    /**
     * Set in onCreate only when the "question" argument is non-empty; otherwise the first read in
     * onViewCreated throws, because a lateinit property is still uninitialized.
     */
    lateinit var question:SolutionQuestion
    /**
     * Zero-based index of the question; it is shown with one added.
     */
    private var questionNum:Int = DEFAULT_INT
    private var adapter: SolutionOptionAdapter? = null
    private var questionJson = ""
    /**
     * Option rows handed to the adapter, rebuilt on each onViewCreated.
     */
    private val options:MutableList<AnswerResponse> = ArrayList()

    /**
     * Makes the background transparent, enables JavaScript and disables long-press, then loads the
     * HTML with the font setting taken from the host activity's solution response.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadHtmlIntoWebView(
        clickableWebView: WebView,
        question: String
    ) {
        clickableWebView.setBackgroundColor(0)
        clickableWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null) // Enable hardware acceleration
        clickableWebView.getSettings().setJavaScriptEnabled(true)
        clickableWebView.getSettings().setGeolocationEnabled(true)
        clickableWebView.setLongClickable(false)

        AppUtils.loadHtml(
            clickableWebView,
            question,
            (requireActivity() as ViewSolutionActivityNew).getSolutionResponse().data.font_setting
        )
        clickableWebView.setLongClickable(false)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields "" through the default value, so question is left unparsed.
            questionJson = it.getString("question","")
            if(questionJson.isNotEmpty()){
                question = Gson().fromJson(questionJson,SolutionQuestion::class.java)
            }
            // Defaults to 0 when the key is absent.
            questionNum = it.getInt("question_num")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = QuestionFragmentBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.optionList.adapter = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         // Detaches any adapter left from an earlier view before a new one is created.
         if(adapter!=null) binding!!.optionList.adapter = null
        adapter = SolutionOptionAdapter(requireActivity())
        binding!!.optionList.adapter = adapter
        binding!!.reviewed.visibility = View.INVISIBLE
        binding!!.solutionLayout.visibility = View.VISIBLE
        // For example, questionNum 0 is shown as "1".
        binding!!.qusNum.text = (questionNum+1).toString()
        // A null or empty answer becomes "0" before the options are built, so every row gets a
        // non-empty answer. This changes the question object itself, so the change lasts across
        // view recreation.
        if(question.answer==null || question.answer!!.isEmpty()){
            question.setAnswer("0")
        }

        options.clear()
        // Only non-null, non-empty options become rows, and order is kept with gaps closed up. If
        // options 1–3 and 5 are set, for example, four rows result and option5 becomes the fourth
        // row.
        if(question.option1!=null && question.option1!!.isNotEmpty())options.add(
            AnswerResponse(question.option1, question.answer, question.answers))
        if(question.option2!=null && question.option2!!.isNotEmpty())options.add(
            AnswerResponse(question.option2, question.answer, question.answers))
        if(question.option3!=null && question.option3!!.isNotEmpty())options.add(
            AnswerResponse(question.option3, question.answer, question.answers))
        if(question.option4!=null && question.option4!!.isNotEmpty())options.add(
            AnswerResponse(question.option4, question.answer, question.answers))
        if(question.option5!=null && question.option5!!.isNotEmpty())options.add(
            AnswerResponse(question.option5, question.answer, question.answers))
        if(question.option6!=null && question.option6!!.isNotEmpty())options.add(
            AnswerResponse(question.option6, question.answer, question.answers))
        if(question.option7!=null && question.option7!!.isNotEmpty())options.add(
            AnswerResponse(question.option7, question.answer, question.answers))
        if(question.option8!=null && question.option8!!.isNotEmpty())options.add(
            AnswerResponse(question.option8, question.answer, question.answers))

        // options is a field, not local. It is cleared above, so a view recreated on the same
        // instance starts from an empty list.
        adapter!!.submitList(options)

        binding!!.status.text = "Status :- "+ question.state

        // The question text and its solution description each get their own WebView, set up the
        // same way.
        loadHtmlIntoWebView(binding!!.tvQuestion,question.question)
        loadHtmlIntoWebView(binding!!.questionSolution,question.description)

        // The arrow and the question number both toggle the activity's question list.
        binding!!.downArrow.singleClick(500L) {
            (requireActivity() as ViewSolutionActivityNew).toggleQuestionList()
        }
        binding!!.qusNum.singleClick(500L) {
            (requireActivity() as ViewSolutionActivityNew).toggleQuestionList()
        }

        // This is the same activity as requireActivity(), reached through the context.
        val solutionActivity = context as ViewSolutionActivityNew
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        // Because of the safe calls, nothing is observed if the view model or wrongCount is null.
        solutionActivity.testLangViewModel?.wrongCount?.observe(viewLifecycleOwner, Observer {
            // A value of 1 selects a gray background with force-dark on. Any other value selects
            // white with force-dark off. Neither branch changes anything on devices without
            // FORCE_DARK support.
            if(it==1){
                if(androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK")){
                    binding!!.contentScroll.setBackgroundColor(solutionActivity.resources.getColor(R.color.gray_757575,null))
                    androidx.webkit.WebSettingsCompat.setForceDark(binding!!.tvQuestion.settings,WebSettings.FORCE_DARK_ON)
                    androidx.webkit.WebSettingsCompat.setForceDark(binding!!.questionSolution.settings,WebSettings.FORCE_DARK_ON)
                }

            }else{
                if(androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK")){
                    binding!!.contentScroll.setBackgroundColor(solutionActivity.resources.getColor(R.color.white,null))
                    androidx.webkit.WebSettingsCompat.setForceDark(binding!!.tvQuestion.settings,WebSettings.FORCE_DARK_OFF)
                    androidx.webkit.WebSettingsCompat.setForceDark(binding!!.questionSolution.settings,WebSettings.FORCE_DARK_OFF)
                }
            }
        })
    }

    companion object{
        const val DEFAULT_INT = 0
    }

}
