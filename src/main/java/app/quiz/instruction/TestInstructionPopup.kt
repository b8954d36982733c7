/*
 * Shows a full-screen test instruction dialog for the given test, keeping the passed instruction
 * data and ids in this singleton's fields. It builds one swipeable page per test section and links
 * those pages to a tab row. It sums question and mark totals across sections and picks the
 * starting language from the test's comma-separated language id string. It then attaches click
 * handlers, a language observer on the hosting activity and dismiss listeners. The lateinit fields
 * can only be read after show has run at least once.
 */
package app.quiz.instruction

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.util.singleClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.myapp.android.R
import com.myapp.android.testSerise.model.InstructionData
import com.myapp.android.testSerise.model.TestSectionInst
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.theme.activity.ThemeActivity
import app.testseries.leaderboard.TestSectionFragment
import app.testseries.diff.TestSectionsDiffCallback

object TestInstructionPopup {
    /**
     * Holds the dialog from the most recent show call; each call replaces it with a new dialog.
     */
    lateinit var quizBasicInfoDialog: Dialog
    @JvmField
    var selectedLang = 1
    lateinit var instructionData: InstructionData
    @JvmField
    var courseId: String? = null
    @JvmField
    var subjectId: String? = null
    @JvmField
    var topicId: String? = null
    @JvmField
    var seriesId: String? = null

    fun show(
        context: Context,
        instructionData: InstructionData,
        courseId: String, subjectId: String?, topicId: String?, seriesId: String?
    ) {


        // Stored on the object so the values outlive this call; every call overwrites the previous
        // test's values.
        this.instructionData = instructionData
        this.courseId = courseId
        this.subjectId = subjectId
        this.topicId = topicId
        this.seriesId = seriesId

        // Inflated with a null parent, so the root's XML layout params are not applied; the window
        // size is set explicitly below instead.
        val factory = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val quizbasicinfobinding: View = factory.inflate(R.layout.test_instruction_popup, null, false)
        quizBasicInfoDialog = Dialog(context, R.style.CustomAlertDialog)
        quizBasicInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        quizBasicInfoDialog.setCanceledOnTouchOutside(true)
        quizBasicInfoDialog.setContentView(quizbasicinfobinding)
        // Forces the dialog window to fill the screen in both directions.
        quizBasicInfoDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );
        quizBasicInfoDialog.show()
        val quizBasicInfo = instructionData.testBasic

        val title: TextView = quizbasicinfobinding.findViewById(R.id.quizTitleTV)
        val scrollView = quizbasicinfobinding.findViewById<NestedScrollView>(R.id.nestedScroll)

        val hindiLangBtn: TextView = quizbasicinfobinding.findViewById(R.id.hindiLang)
        val IngLangBtn: TextView = quizbasicinfobinding.findViewById(R.id.engLang)
        val languageTabLayout: TabLayout = quizbasicinfobinding.findViewById(R.id.tab_layout)
        val viewPager: ViewPager2 = quizbasicinfobinding.findViewById(R.id.view_pager)
        val marksValueTV: TextView = quizbasicinfobinding.findViewById(R.id.marksTextValueTV)
        val marksValueNO: TextView = quizbasicinfobinding.findViewById(R.id.numQuesValueTV)
        val marksValueSec: TextView = quizbasicinfobinding.findViewById(R.id.sectionValueTV)
        val quizTimeValueTv: TextView = quizbasicinfobinding.findViewById(R.id.quizTimeValueTV)
        val checkbox: CheckBox = quizbasicinfobinding.findViewById(R.id.check_box)
        val startQuizBtn: TextView = quizbasicinfobinding.findViewById(R.id.startQuizBtn)

        viewPager.setUserInputEnabled(true);
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.registerOnPageChangeCallback(PageSelectedListener())


        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        val pagerAdapter = SectionPagerAdapter(context as FragmentActivity, instructionData.testSections)
        viewPager.adapter = pagerAdapter

        // Add horizontal spacing between the tabs
        val tabStrip = languageTabLayout.getChildAt(0)
        // Margins here are raw pixel values, applied only to tab views that already exist and use
        // margin layout params.
        if (tabStrip is ViewGroup) {
            for (i in 0 until tabStrip.childCount) {

                val tabView = tabStrip.getChildAt(i)

                if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = 16
                    layoutParams.rightMargin = 16
                }


            }

            languageTabLayout.requestLayout()
        }


        TabLayoutMediator(
            languageTabLayout,
            viewPager,
            TabAdapterConfigurator(pagerAdapter, viewPager)

        ).attach()


        // Optional questions are not counted towards the totals
        var totalMarks = 0f
        // Example: a section with 25 questions, 5 optional and 2 marks per question adds 20
        // questions and 40.0 marks.
        var totalQuestions = 0
        for (section in instructionData.testSections) {

            // A missing optional count is written back into the section as "0" before parsing; any
            // non-numeric count makes toInt throw NumberFormatException.
            if (section.optional_que == null) {
                section.optional_que = "0"
            }

            totalQuestions += (section.totalQuestions.toInt() - section.optional_que.toInt())
            totalMarks += section.marksPerQuestion.toFloat() * ((section.totalQuestions.toInt() - section.optional_que.toInt()).toFloat())
        }

        marksValueNO.text = totalQuestions.toString()
        // Float formatting shows whole totals with a decimal, such as "40.0".
        marksValueTV.text = totalMarks.toString()
        Log.e("langlanth", "" + quizBasicInfo.lang_id)
        // Example: "1,2" or "2,1" has length 3, so both buttons are shown and selection starts at
        // 1 before the check below.
        if (quizBasicInfo.lang_id.length == 3) {
            selectedLang = 1
            IngLangBtn.visibility = View.VISIBLE
            hindiLangBtn.visibility = View.VISIBLE
        }

        // Only the first listed id decides the selection. For "2,1", Hindi is highlighted and
        // selectedLang becomes 2. If the first id is neither "1" nor "2", selectedLang keeps its
        // earlier value.
        if (quizBasicInfo.lang_id.split(",").toTypedArray().get(0) == "1") {
            IngLangBtn.visibility = View.VISIBLE
            selectedLang = quizBasicInfo.lang_id.split(",").toTypedArray().get(0).toInt()
        } else if (quizBasicInfo.lang_id.split(",").toTypedArray().get(0) == "2") {
            hindiLangBtn.visibility = View.VISIBLE
            hindiLangBtn.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.selected_lang_bg,
                null
            );
            selectedLang = quizBasicInfo.lang_id.split(",").toTypedArray().get(0).toInt()
        }


        IngLangBtn.singleClick(500, EnglishLanguageClickHandler(IngLangBtn, context, hindiLangBtn))
        hindiLangBtn.singleClick(500, HindiLanguageClickHandler(IngLangBtn, context, hindiLangBtn))


        title.text = quizBasicInfo.testSeriesName
        quizTimeValueTv.text = quizBasicInfo.timeInMins
        marksValueSec.text = instructionData.testSections.size.toString()

        // Attaches the basic test info to the start button's tag.
        startQuizBtn.tag = quizBasicInfo

        // The language observer is registered only for these two activity types. It is bound to
        // the activity's lifecycle, not the dialog's.
        if (context is SubCatActivity) {
            (context).testLangViewModel.testLangLiveData.observe(
                (context),
                TestTypeObserver(StartTestOnResultHandler(context))
            )
        } else if (context is ThemeActivity) {
            (context).testLangViewModel.testLangLiveData.observe(
                (context),
                ResultObserver(TestLanguageSelectListener(context))
            )


        }



        // The start handler receives the checkbox and scroll view, along with the test info.
        startQuizBtn.singleClick(
            500,
            TestStartClickListener(context, quizBasicInfo, checkbox, scrollView)
        )
        // Clears or sets checkbox error state whenever the check changes.
        checkbox.setOnCheckedChangeListener(CheckBoxErrorListener(checkbox))

        val backIV = quizbasicinfobinding.findViewById<ImageView>(R.id.iv_back)
        backIV.singleClick(500, DismissDialogListener.instance)

        // Back-key handling uses one shared listener instance.
        quizBasicInfoDialog.setOnKeyListener(DismissOnBackListener.INSTANCE)

    }

    /**
     * Supplies one fragment per test section to the ViewPager2.
     */
    class SectionPagerAdapter(fm: FragmentActivity, tilelist: List<TestSectionInst>) :
        FragmentStateAdapter(fm) {
        /**
         * The differ starts empty, so this first submitList sets the list at once. Sections and
         * item count are therefore ready before the pager asks for them.
         */
        private val differ = AsyncListDiffer(this, TestSectionsDiffCallback()).apply { submitList(tilelist) }
        /**
         * Always reads the differ's current list, so later submissions change what pages exist.
         */
        val sections: List<TestSectionInst> get() = differ.currentList
        override fun createFragment(position: Int): Fragment {
            // Builds a new fragment for each requested position. The adapter manages creating and
            // restoring saved state.
            return TestSectionFragment(sections[position])
        }

        override fun getItemCount(): Int {
            return sections.size
        }

        /**
         * Only delegates to the base adapter's detach handling.
         */
        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
        }

        /**
         * Only delegates to the base adapter; no per-holder cleanup is done here.
         */
        override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
            super.onViewDetachedFromWindow(holder)
        }


    }


}
