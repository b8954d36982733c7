/*
 * Handles a tap on a question in a navigation list by closing the activity's open bottom sheet,
 * then jumping to the tapped question, either by switching section or by moving within the current
 * one.
 */
package app.solution.adapter

import android.view.View
import com.myapp.android.testSerise.TestSeriseActivity
import com.myapp.android.testSerise.model.Question

class QuestionNavigationClick(
    val owner: QuestionItemAdapter,
    val question: Question?,
    val position: Int
) : Function1<View, Unit> {
    override operator fun invoke(it: View): Unit {
        val index = position
        val sectionIndex = owner.sectionIndex
        // Throws ClassCastException if the adapter's context is any other activity.
        val activity = owner.context as TestSeriseActivity
        val questionIndex = index
        if (activity.bottomSheet.isShowing) {
            activity.bottomSheet.dismiss()
            activity.bottomSheet.cancel()
        }
        val currentSection = activity.sectionIndex
        // Comparing against the activity's live section decides whether a section change is
        // needed.
        if (currentSection != sectionIndex) {
            activity.moveToSection(sectionIndex, currentSection, questionIndex)
        } else {
            // The previous index is read before deactivating so activateQuestion receives it.
            val prevQuestion = activity.questionIndex
            activity.deactivateCurrentQuestion()
            activity.activateQuestion(questionIndex, prevQuestion)
            activity.updateNextButton(activity.sectionIndex, questionIndex)
        }
        return Unit
    }
}
