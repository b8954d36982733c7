/*
 * Shows the answer options of one reviewed question as a RecyclerView list, and marks only the
 * correct ones. ReviewOptionViewHolder.bindItem binds each LearnResponse row. It renders the
 * option HTML in a WebView, resets the row's look, reads the current question's type from the
 * hosting ViewSolutionActivityNew and passes each 1-based answer number to styleOption.
 * ReviewJsBridge carries a tap on the web content back to the native option row. The adapter's
 * context is cast to that activity for question state, font settings and the dark-mode LiveData,
 * so it must be one.
 */
package app.solution.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SolutionOptionBinding
import app.quiz.model.LearnResponse
import app.testseries.diff.AnswerDiffCallback
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.testSerise.ViewSolutionActivityNew
import androidx.recyclerview.widget.ListAdapter
import androidx.webkit.WebViewFeature.isFeatureSupported as q
import androidx.webkit.WebSettingsCompat.setForceDark as u

class ReviewOptionAdapter(val context: Context) :
    ListAdapter<LearnResponse, RecyclerView.ViewHolder>(AnswerDiffCallback()) {
    /**
     * Base character code for option labels. Adding the 0-based row position gives the letter,
     * e.g. 65 + 2 = 67, shown as "C.".
     */
    var letterOffset: Int  = 'A'.code

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ReviewOptionViewHolder
        // Reads the item at absoluteAdapterPosition rather than at the position argument, and
        // passes the same index on as the option's 0-based position.
        val data: LearnResponse = getItem(viewHolder.absoluteAdapterPosition)
        viewHolder.bindItem(data, viewHolder.absoluteAdapterPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SolutionOptionBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return ReviewOptionViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as ReviewOptionViewHolder
        // Only a full rebind redraws the row; a non-empty payload list leaves the row as it was
        // last bound.
        if (payloads.isEmpty()) {
            val data: LearnResponse =
                getItem(viewHolder.absoluteAdapterPosition)
            viewHolder.bindItem(data, viewHolder.absoluteAdapterPosition)
        }
    }

    inner class ReviewOptionViewHolder(val binding: SolutionOptionBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
        fun bindItem(item: LearnResponse, position: Int) {
            binding.optionNumber.text = "${(letterOffset + position).toChar()}."
            binding.tvQuestion.apply {
                val webView = this
                val optionLayout=binding.optionLayout
                // Wraps the option text in a div whose click calls showAndroidToast, which reaches
                // the native side through the object registered below under the name Android. The
                // bridge does not use the string argument.
                val html = "<div onClick=\"showAndroidToast('Hello Android!')\" >" + item.optionTxt + "</div>\n" +
                        "<script type=\"text/javascript\">\n" +
                        "    function showAndroidToast(toast) {\n" +
                        "        Android.showToast(toast);\n" +
                        "    }\n" +
                        "</script>"
                // A zero color is transparent, so the optionLayout background drawable set below
                // shows through the WebView.
                setBackgroundColor(0)
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
                settings.javaScriptEnabled = true
                settings.setGeolocationEnabled(true)
                isLongClickable = false
                // The interface is added before the HTML goes to AppUtils.loadHtml, because a
                // WebView injects an added interface only into pages loaded after the call.
                addJavascriptInterface(ReviewJsBridge(this@ReviewOptionAdapter.context, webView,optionLayout), "Android")
                val vsan = this@ReviewOptionAdapter.context as ViewSolutionActivityNew
                AppUtils.loadHtml(this,html, vsan.solutionResponse.data.font_setting)
                isLongClickable = false
            }
            // Holders are recycled, so each bind first resets the background and hides the label.
            // Without this, a row could keep a Correct Answer mark from a previous item.
            binding.optionLayout.background =
                this@ReviewOptionAdapter.context.resources.getDrawable(R.drawable.bg_mcq_unselected, null)
            binding.tvLable.visibility = View.GONE
            val vsan = context as ViewSolutionActivityNew
            // Picks the list that holds the question shown at vsan.currentPos. questionList is
            // used when the test is sectioned with sourceType 1 or not sectioned, and
            // sectionQuestions for any other sectioned source.
            val questionType = when {
                vsan.isSectioned && vsan.sourceType == 1 -> {
                    vsan.questionList[vsan.currentPos].questionType
                }

                vsan.isSectioned -> {
                    vsan.sectionQuestions[vsan.currentPos].questionType
                }

                !vsan.isSectioned -> {
                    vsan.questionList[vsan.currentPos].questionType
                }

                else -> throw NoWhenBranchMatchedException()
            }
            // Question types other than SC and MC get no styling and keep the reset look.
            when(questionType){
                "SC"->{
                    // actualAnswer must be a single number here; a non-numeric value makes toInt
                    // throw NumberFormatException.
                    styleOption(position,item.actualAnswer.toInt(),item)
                }
                "MC"->{
                    // For "1,3", rows 0 and 2 are marked. A row is styled at most once, because
                    // the loop breaks as soon as styleOption returns true.
                    if(item.actualAnswer.contains(",")){
                        // stop at the first answer that marks this option as correct
                        for (answer in item.actualAnswer.split(",")) {
                            if(styleOption(position,answer.toInt(),item)){
                                break
                            }
                        }
                    }else{
                        styleOption(position,item.actualAnswer.toInt(),item)
                    }
                }
            }
            // Switch the option to dark rendering while night mode is on
            val vsa = context as ViewSolutionActivityNew
            // The observer uses the activity as lifecycle owner, and acts only when FORCE_DARK is
            // supported. A value of 1 calls setForceDark with 2 and turns the letter white; any
            // other value, null included, calls it with 0 and uses the dark letter color.
            vsa.testLangViewModel?.wrongCount?.observe(vsa) {
                val value = it as Int?
                if (value == 1) {
                    if (q("FORCE_DARK")) {
                        u(binding.tvQuestion.settings, 2)
                        binding.optionNumber.setTextColor(
                            vsa.resources.getColor(
                                R.color.white,
                                null
                            )
                        )
                    }
                } else {
                    if (q("FORCE_DARK")) {
                        u(binding.tvQuestion.settings, 0)
                        binding.optionNumber.setTextColor(
                            vsa.resources.getColor(
                                R.color.black_344356,
                                null
                            )
                        )
                    }
                }
            }
        }

        /**
         * Compares the 0-based row with a 1-based answer number. Answer 3 marks position 2 with
         * the Correct Answer label and the selected background and returns true; any other row is
         * left unchanged and gets false.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun styleOption(position: Int, correctAnswerPosition: Int,item:LearnResponse):Boolean {
            return when (position) {
                correctAnswerPosition - 1 -> {
                    //Handle for correct position
                    binding.tvLable.visibility = View.VISIBLE
                    binding.tvLable.text = "Correct Answer"
                    binding.tvLable.setBackgroundColor(this@ReviewOptionAdapter.context.resources.getColor(R.color.correct,null))
                    binding.optionLayout.background =
                        this@ReviewOptionAdapter.context.resources.getDrawable(R.drawable.bg_mcq_selected, null)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }
    /**
     * Methods annotated with JavascriptInterface are called on a WebView background thread, so
     * showToast moves to the UI thread before clicking optionLayout. The context must be an
     * AppCompatActivity for the cast to succeed.
     */
    class ReviewJsBridge(var context: Context, var webView: WebView, @JvmField var optionLayout: RelativeLayout) {
        @JavascriptInterface
        fun showToast(toast: String) {
            (context as AppCompatActivity).runOnUiThread {
                optionLayout.performClick()// forwards the tap on the web content to the option row
            }
        }
    }
}
