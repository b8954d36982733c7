/*
 * Renders the answer options of a test question in a RecyclerView, each shown as HTML in a WebView
 * beside a letter label. onCreateViewHolder inflates the option layout. bindItem picks English or
 * Hindi text from the hosting TestSeriseActivity's language settings, loads it through
 * loadQuestionHtml and sets the selected or unselected background from isDefault. Taps on the
 * option layout go to the ItemSelectionListener. Taps inside the HTML reach JavascriptBridge,
 * which runs a QuestionClickRunnable on the UI thread. The payload overload of onBindViewHolder
 * lets a list update change only the background without reloading the WebView.
 */
package app.solution.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WebPageBinding
import app.quiz.instruction.ItemSelectionListener
import app.quiz.model.QuestionOption
import app.testseries.diff.ChoiceDiffCallback
import app.util.AppUtils
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.testSerise.TestSeriseActivity
import com.myapp.android.testSerise.model.TestBasic
import androidx.recyclerview.widget.ListAdapter

/**
 * Item diffing is done by ChoiceDiffCallback, so the payloads seen in the three-argument
 * onBindViewHolder are whatever that callback reports for a changed option.
 */
class OptionAdapter(val context: Context, val optionSelected: ItemSelectionListener) :
    ListAdapter<QuestionOption, RecyclerView.ViewHolder>(ChoiceDiffCallback()) {
    /**
     * Exposed to page JavaScript under the name Android, it holds the WebView and option layout
     * and passes itself to QuestionClickRunnable. JavaScript interface methods are called off the
     * main thread, so the work is posted with runOnUiThread.
     */
    class JavascriptBridge(
        val context: Context,
        val webView: WebView,
        @JvmField val optionLayout: RelativeLayout
    ) {

        // Invoked from the option HTML when the option text is tapped
        @JavascriptInterface
        fun showToast(toast: String) {
            (context as AppCompatActivity).runOnUiThread(QuestionClickRunnable(this))
        }
    }

    // 65 is 'A'; options are labelled A., B., C., ...
    var labelStart = 65
    /**
     * Passed to onItemChanged alongside the tapped position, and -1 means no selection.
     */
    var selectedPosition = -1
    inner class OptionViewHolder(val binding: WebPageBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
        fun bindItem(item: QuestionOption, position: Int) {
            // Position 2 gives 65 + 2 = 67, which is 'C', so the label reads C. with a trailing
            // dot.
            binding.optionNumber.text = (labelStart + position).toChar().toString() + "."

            // The cast throws ClassCastException if the adapter was built with any other context.
            val activity = context as TestSeriseActivity
            // A bilingual test with language 1 shows option, a bilingual test with any other
            // language value shows hindiOption, and a non-bilingual test shows option. If the test
            // data, testBasic or font_setting is null, nothing is loaded and a recycled WebView
            // keeps the HTML it showed before.
            if (activity.bilingual) {
                if (activity.language == 1) {
                    activity.testseries?.data?.testBasic?.let {
                        it.font_setting?.let { it1 ->
                            loadQuestionHtml(
                                binding.tvQuestion, binding.optionLayout, item.option,
                                it1
                            )
                        }
                    }
                } else {
                    activity.testseries?.data?.testBasic?.let {
                        it.font_setting?.let { it1 ->
                            loadQuestionHtml(
                                binding.tvQuestion, binding.optionLayout, item.hindiOption,
                                it1
                            )
                        }
                    }
                }
            } else {
                activity.testseries?.data?.testBasic?.let {
                    it.font_setting?.let { it1 ->
                        loadQuestionHtml(
                            binding.tvQuestion, binding.optionLayout, item.option,
                            it1
                        )
                    }
                }
            }

            // The two branches cover every isDefault value, and the payload bind below makes the
            // same choice, so both places must change together.
            if (item.isDefault) {
                binding.optionLayout.setBackground(
                    activity.getResources().getDrawable(R.drawable.bg_mcq_selected, null)
                )
            } else if (!item.isDefault) {
                binding.optionLayout.setBackground(
                    activity.getResources().getDrawable(R.drawable.bg_mcq_unselected, null)

                )
            }
            // Click handler with a 500 ms debounce
            binding.optionLayout.singleClick(500L) {
                // Reports the position captured at bind time together with selectedPosition, and
                // the listener decides what they mean.
                optionSelected.onItemChanged(position, selectedPosition)
            }
            // Value 1 switches the option text to the dark theme
            activity?.testLangViewModel?.wrongCount?.observe(activity) { it1 ->
                if (it1 == 1) {
                    // Force-dark is applied only where the WebView supports it, and on other
                    // devices neither the page nor the label colour changes.
                    if (androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        // 2 and 0 are the WebSettingsCompat FORCE_DARK_ON and FORCE_DARK_OFF
                        // values.
                        androidx.webkit.WebSettingsCompat.setForceDark(binding.tvQuestion.getSettings(), 2)
                        binding.optionNumber.setTextColor(
                            activity.getResources().getColor(R.color.white, null)
                        )
                    }
                } else {
                    if (androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        androidx.webkit.WebSettingsCompat.setForceDark(binding.tvQuestion.getSettings(), 0)
                        binding.optionNumber.setTextColor(
                            activity.getResources().getColor(R.color.black_344356, null)
                        )
                    }
                }
            }


        }


    }

    /**
     * Wraps the option text in a clickable div whose onClick calls the Android bridge. It then
     * sets the WebView up for transparent, JavaScript-enabled rendering and hands the page to
     * AppUtils.loadHtml with the test's font settings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadQuestionHtml(
        clickableWebView: WebView,
        optionLayout: RelativeLayout,
        question: String,
        fontSetting: TestBasic.TestFontSetting,
    ) {
        // $question is inserted as raw HTML, so any markup in the option text is rendered rather
        // than shown literally.
        val questionDiv = """<div onClick="showAndroidToast('Hello Android!')" >$question</div>"""
        val html = "$questionDiv\n" +
                "<script type=\"text/javascript\">\n" +
                "    function showAndroidToast(toast) {\n" +
                "        Android.showToast(toast);\n" +
                "    }\n" +
                "</script>"
        // The transparent background lets the selected or unselected drawable on optionLayout show
        // through the page.
        clickableWebView.setBackgroundColor(Color.TRANSPARENT)
        clickableWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        clickableWebView.settings.javaScriptEnabled = true
        clickableWebView.settings.setGeolocationEnabled(true)
        clickableWebView.isLongClickable = false
        // The name Android must match the Android.showToast call in the script. The interface is
        // added before loading because it reaches the page only on the next load.
        clickableWebView.addJavascriptInterface(
            JavascriptBridge(context, clickableWebView, optionLayout),
            "Android"
        );

        AppUtils.loadHtml(clickableWebView, html, fontSetting)
        clickableWebView.isLongClickable = false

    }

    /**
     * The item and the label index both come from absoluteAdapterPosition, not from the position
     * argument.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OptionViewHolder).bindItem(
            getItem(holder.absoluteAdapterPosition),
            holder.absoluteAdapterPosition
        )
    }

    /**
     * The layout is bound with WebPageBinding, so it must contain the optionNumber, tvQuestion and
     * optionLayout views that bindItem uses.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.test_option_layout, parent, false)
        val binding = WebPageBinding.bind(view)
        return OptionViewHolder(binding)
    }


    /**
     * RecyclerView calls this overload instead of the two-argument one, so a full bind must also
     * start here.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as OptionViewHolder
        // An empty payload list means a full rebind, which reloads the HTML and re-registers the
        // click handlers.
        if (payloads.isEmpty()) {
            viewHolder.bindItem(getItem(holder.absoluteAdapterPosition), holder.absoluteAdapterPosition)
        } else {
            // A true payload only refreshes the selection background
            if (payloads[0] == true) {
                // Any first payload other than true leaves the row untouched. A true payload sets
                // the background from isDefault the same way bindItem does, but without reloading
                // the WebView.
                var isDefaultOption = getItem(viewHolder.absoluteAdapterPosition).isDefault
                if (isDefaultOption) {
                    viewHolder.binding.optionLayout.setBackground(
                        context.getResources().getDrawable(R.drawable.bg_mcq_selected, null)
                    )
                } else {
                    if (!isDefaultOption) {
                        viewHolder.binding.optionLayout.setBackground(
                            context.getResources().getDrawable(R.drawable.bg_mcq_unselected, null)

                        )
                    }

                }
            }
        }
    }

}
