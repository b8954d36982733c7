package app.testseries.leaderboard

import android.widget.CompoundButton
import com.myapp.android.testSerise.TestSeriseActivity

/**
 * Checking sets the answer to "4" when it was "2" and to "1" otherwise. Unchecking clears it to
 * "". Every change is pushed back to the activity.
 */
class AnswerCheckListener(val fragment: QuestionFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            if(fragment.requireQuestion().myAppAnswer != "2"){
                fragment.requireQuestion().myAppAnswer = "1"
            }else{
                fragment.requireQuestion().myAppAnswer = "4"
            }
        } else {
            fragment.requireQuestion().myAppAnswer = ""
        }
        (fragment.requireActivity() as TestSeriseActivity).replaceQuestion(fragment.requireQuestion())
    }
}
