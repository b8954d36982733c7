package app.testseries.leaderboard

import android.widget.CompoundButton
import com.myapp.android.testSerise.TestSeriseActivity

/**
 * Checking sets the answer to "4" when it was "2" and to "1" otherwise. Unchecking sets it back to
 * "2" when it was "4" and clears it to "" otherwise. Every change is pushed back to the activity.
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
            fragment.requireQuestion().myAppAnswer = if (fragment.requireQuestion().myAppAnswer == "4") "2" else ""
        }
        (fragment.requireActivity() as TestSeriseActivity).replaceQuestion(fragment.requireQuestion())
    }
}
