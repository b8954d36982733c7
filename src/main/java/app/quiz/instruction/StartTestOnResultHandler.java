/*
 * Callback for an Integer result. When the value is positive, it resets the language selection and
 * opens TestSeriseActivity with the test details stored statically on TestInstructionPopup.
 */
package app.quiz.instruction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.myapp.android.R;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.testSerise.model.InstructionData;
import com.myapp.android.theme.activity.SubCatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartTestOnResultHandler extends Lambda implements Function1 {

    public final Context context;

    public StartTestOnResultHandler(Context context2) {
        super(1);
        this.context = context2;
    }

    @Override
    public Object invoke(Object o) {
        // A null value fails the check below; zero or a negative value skips everything and just
        // returns Unit.
        Integer num = (Integer) o;
        Intrinsics.checkNotNullExpressionValue(num, "it");
        if (num.intValue() > 0) {
            ((SubCatActivity) this.context).getTestLangViewModel().setSelection(0);
            Activity activity = (Activity) this.context;
            Intent intent = new Intent(activity, TestSeriseActivity.class);
            InstructionData instructionData = TestInstructionPopup.instructionData;
            // instructionData must be set before a positive value arrives; if it is null, an
            // uninitialized-property exception is thrown and nothing is launched.
            if (instructionData != null) {
                intent.putExtra("test_id", instructionData.getTestBasic().getId());
                intent.putExtra("course_id", TestInstructionPopup.courseId);
                intent.putExtra("first_attempt", TestInstructionPopup.subjectId);
                intent.putExtra("enddate", TestInstructionPopup.seriesId);
                // Lang carries the value last written by the language click handlers.
                intent.putExtra("Lang", TestInstructionPopup.selectedLang);
                intent.putExtra("result_date", TestInstructionPopup.topicId);
                activity.startActivity(intent);
                // Applies the custom enter and exit animations to this transition.
                activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("instructionData");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
