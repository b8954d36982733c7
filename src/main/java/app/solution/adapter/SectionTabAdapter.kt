package app.solution.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.quiz.instruction.SectionSelectionListener
import app.testseries.diff.TestSectionDiffCallback
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.testSerise.model.TestSection

/**
 * The section strip of the test screen. Each submitted list marks one section (status true); once
 * the list is shown, the listener is told that section, with the section left (lastSection) and
 * the question to open in it (lastQuestion). A tap on a section moves there.
 */
class SectionTabAdapter(val context: Context) :
    ListAdapter<TestSection, SectionTabAdapter.TestSeriesAdapter>(TestSectionDiffCallback()) {

    var listener: SectionSelectionListener? = null
    var lastSection: Int = 0
    var lastQuestion: Int = 0

    override fun submitList(list: List<TestSection>?) {
        // This callback runs only after the list is committed, so it passes lastSection and
        // lastQuestion as they are at that time, not at the call.
        super.submitList(list) {
            // For a null list, or one with no section whose status is true, the listener is not
            // called. When several sections are true, only the first counts.
            val position = list?.indexOfFirst { it.status } ?: -1
            if (position >= 0) listener?.onSectionSelected(list!![position], position, lastSection, lastQuestion)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestSeriesAdapter =
        TestSeriesAdapter(LayoutInflater.from(parent.context).inflate(R.layout.test_section_tab_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: TestSeriesAdapter, position: Int) {
        val section = getItem(holder.absoluteAdapterPosition)
        holder.name.text = section.name
        holder.name.setBackgroundResource(if (section.status) R.drawable.selected_lang_bg else R.drawable.unselected_lang_bg)
        // The listener gets the holder rather than a fixed position, so a recycled tab acts for
        // the section it shows now.
        holder.name.singleClick(500L, ActivityClickListener(this, holder))
    }

    class TestSeriesAdapter(val name: TextView) : RecyclerView.ViewHolder(name)
}
