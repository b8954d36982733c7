/*
 * Shows one cell per SolutionQuestion, numbered from its position, and uses
 * SolutionQuestionDiffCallback to diff submitted lists. The cell whose question has isActiveStatus
 * gets the circle9 background and white text; every other cell gets circle_bg and blackApp.
 */
package app.solution.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuestionItemBinding
import app.testseries.diff.SolutionQuestionDiffCallback
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.testSerise.model.SolutionQuestion

/**
 * The question pad of the solution screen: one numbered cell per question, the shown one
 * highlighted; a tap switches to that question.
 */
class QuestionAdapter(val context: Context) :
    ListAdapter<SolutionQuestion, QuestionAdapter.QuestionViewHolder>(SolutionQuestionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
        QuestionViewHolder(QuestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        // Both the item and the label come from this position, so index 0 shows "1".
        val index = holder.absoluteAdapterPosition
        val active = getItem(index).isActiveStatus
        holder.binding.textView.text = (index + 1).toString()
        holder.binding.itemView.background = ContextCompat.getDrawable(context, if (active) R.drawable.circle9 else R.drawable.circle_bg)
        holder.binding.textView.setTextColor(ContextCompat.getColor(context, if (active) R.color.white else R.color.blackApp))
        // The listener is set again on each bind with the current index, so a recycled cell
        // switches to the question it now shows.
        holder.binding.container.singleClick(500L, QuestionSwitchListener(this, index))
    }

    class QuestionViewHolder(val binding: QuestionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
