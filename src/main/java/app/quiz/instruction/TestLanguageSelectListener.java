/*
 * Kotlin one-argument function that takes an Integer and, when it is positive, opens
 * TestSeriseActivity for the test whose instruction data TestInstructionPopup holds in static
 * fields. It reads every launch detail from those shared fields, so the popup must set them before
 * a positive value arrives. A zero or negative value only returns Unit.
 */
package app.quiz.instruction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.myapp.android.R;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.testSerise.model.InstructionData;
import com.myapp.android.theme.activity.ThemeActivity;

public final class TestLanguageSelectListener extends Lambda implements Function1 {
    /**
     * Must be a ThemeActivity, because invoke casts it to ThemeActivity and then to Activity.
     */
    public final Context context;

    @Override
    public Object invoke(Object o) {
        Integer integer = (Integer) o;
        Intrinsics.checkNotNullExpressionValue(integer, "it");
        // Only values above zero act. For example, 1 resets the view model selection and launches,
        // while 0 falls straight through to return Unit.
        if (integer.intValue() > 0) {
            ((ThemeActivity) TestLanguageSelectListener.this.context).getTestLangViewModel().setSelection(0);
            Activity activity = (Activity) TestLanguageSelectListener.this.context;
            Intent intent = new Intent(activity, TestSeriseActivity.class);
            InstructionData data = TestInstructionPopup.instructionData;
            if (data != null) {
                // Each extra is read from a TestInstructionPopup static field under the key shown.
                // Renaming a key changes what the started activity finds under that name.
                intent.putExtra("test_id", data.getTestBasic().getId());
                intent.putExtra("course_id", TestInstructionPopup.courseId);
                intent.putExtra("first_attempt", TestInstructionPopup.subjectId);
                intent.putExtra("enddate", TestInstructionPopup.seriesId);
                intent.putExtra("Lang", TestInstructionPopup.selectedLang);
                intent.putExtra("result_date", TestInstructionPopup.topicId);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            } else {
                // This throw happens after the selection has already been reset to 0, so a missing
                // instructionData leaves that reset in place and starts no activity.
                Intrinsics.throwUninitializedPropertyAccessException("instructionData");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public TestLanguageSelectListener(Context context) {
        super(1);
        this.context = context;
    }
}
