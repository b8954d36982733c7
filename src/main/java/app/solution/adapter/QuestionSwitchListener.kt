/*
 * Click handler for a question number in ViewSolutionActivityNew. It closes the activity's dialog
 * if it is showing. When the tapped position differs from currentPos, it clears activeStatus on
 * the old question, marks the new one active and calls switchToQuestion. questionListHindi is
 * updated only for a bilingual activity whose language is not 1, and questionList is updated
 * otherwise.
 */
package app.solution.adapter

import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.myapp.android.testSerise.ViewSolutionActivityNew

internal class QuestionSwitchListener(val mAdapter: QuestionAdapter,val position: Int): Function1<View, Unit> {
    override fun invoke(view: View) {
        val vsan = (mAdapter.context as ViewSolutionActivityNew)
        if (vsan.dialog.isShowing) {
            vsan.dialog.dismiss()
            vsan.dialog.cancel()
        }
        // Tapping the question that is already current does nothing beyond closing the dialog.
        if (vsan.currentPos != position) {
            if (vsan.bilingual) {
                if (vsan.language ==1){
                    // The old entry must be cleared before currentPos is reassigned, otherwise the
                    // previous question would stay marked active.
                    vsan.questionList.get(vsan.currentPos).activeStatus = false
                    vsan.currentPos = position
                    vsan.questionList.get(vsan.currentPos).activeStatus = true
                    vsan.switchToQuestion(vsan.currentPos)
                    Log.e("Action", "" + Gson().toJson(vsan.questionList.get(vsan.currentPos)))
                }
                else {
                    vsan.questionListHindi.get(vsan.currentPos).activeStatus = false
                    vsan.currentPos = position
                    vsan.questionListHindi.get(vsan.currentPos).activeStatus = true
                    vsan.switchToQuestion(vsan.currentPos)
                    Log.e("Action", "" + Gson().toJson(vsan.questionListHindi.get(vsan.currentPos)))

                }
            } else {
                vsan.questionList.get(vsan.currentPos).activeStatus = false
                vsan.currentPos = position
                vsan.questionList.get(vsan.currentPos).activeStatus = true
                vsan.switchToQuestion(vsan.currentPos)
                Log.e("Action", "" + Gson().toJson(vsan.questionList.get(vsan.currentPos)))

            }
        }
    }
}
