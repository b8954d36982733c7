/*
 * Kotlin one-argument click handler for starting a test. It checks three things in order: the
 * network is available, the test has questions, and the confirmation checkbox is ticked. When all
 * of these pass, it closes the instruction dialog. It then either sets the language view model
 * selection to 1 on a SubCatActivity or ThemeActivity, or starts TestSeriseActivity directly from
 * any other activity. It shares the dialog and the launch details with TestInstructionPopup
 * through that class's static fields.
 */
package app.quiz.instruction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.testSerise.model.InstructionData;
import com.myapp.android.testSerise.model.TestBasicInst;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.activity.ThemeActivity;

public final class TestStartClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Must be an Activity. The no-network branch also needs it to be a FragmentActivity, because
     * that branch reads the message string through such a cast.
     */
    public final Context context;
    public final TestBasicInst testBasic;
    public final CheckBox checkBox;
    public final NestedScrollView scrollView;

    @Override
    public Unit invoke(View o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        if (AppUtils.isNetworkAvailable(TestStartClickListener.this.context)) {
            // The test counts as empty only when its total is the text "0", compared as a string
            // with case ignored rather than parsed as a number.
            if (kotlin.text.StringsKt.equals(TestStartClickListener.this.testBasic.getTotalQuestions(), "0", true)) {
                Toast.makeText(TestStartClickListener.this.context, "Please add Question.", Toast.LENGTH_SHORT).show();
            } else {
                if (TestStartClickListener.this.checkBox.isChecked()) {
                    // Both throw sites inside this try raise UninitializedPropertyAccessException,
                    // which the catch logs. A dialog field that was never assigned therefore skips
                    // the dismissal and does not abort the start.
                    try {
                        Dialog dialog = TestInstructionPopup.quizBasicInfoDialog;
                        if (dialog != null) {
                            // Only a dialog that is currently showing is dismissed. A hidden one
                            // is left alone.
                            if (dialog.isShowing()) {
                                Dialog showingDialog = TestInstructionPopup.quizBasicInfoDialog;
                                if (showingDialog == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("quizBasicInfoDialog");
                                    throw null;
                                }
                                showingDialog.dismiss();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("quizBasicInfoDialog");
                            throw null;
                        }
                    } catch (kotlin.UninitializedPropertyAccessException e2) {
                        e2.printStackTrace();
                    }
                    Activity activity = (Activity) TestStartClickListener.this.context;
                    // On SubCatActivity or ThemeActivity no activity is started here, and only the
                    // view model selection changes to 1. Any other Activity falls through to the
                    // direct launch below.
                    if (activity instanceof SubCatActivity) {
                        ((SubCatActivity) activity).getTestLangViewModel().setSelection(1);
                    } else if (activity instanceof ThemeActivity) {
                        ((ThemeActivity) activity).getTestLangViewModel().setSelection(1);
                    } else {
                        Intent intent = new Intent(activity, TestSeriseActivity.class);
                        InstructionData data = TestInstructionPopup.instructionData;
                        // This lookup sits outside the try above, so a missing instructionData
                        // propagates out of invoke instead of being logged.
                        if (data != null) {
                            // These extras match the ones TestLanguageSelectListener builds, key
                            // for key. A change to one set should be carried over to the other.
                            intent.putExtra("test_id", data.getTestBasic().getId());
                            intent.putExtra("course_id", TestInstructionPopup.courseId);
                            intent.putExtra("first_attempt", TestInstructionPopup.subjectId);
                            intent.putExtra("enddate", TestInstructionPopup.seriesId);
                            intent.putExtra("Lang", TestInstructionPopup.selectedLang);
                            intent.putExtra("result_date", TestInstructionPopup.topicId);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("instructionData");
                            throw null;
                        }
                    }
                } else {
                    NestedScrollView nestedScrollView = TestStartClickListener.this.scrollView;
                    // View.post queues the ScrollToBottomRunnable on the UI thread to run later
                    // rather than inline. The checkbox error then marks the box that blocked the
                    // start.
                    nestedScrollView.post(new ScrollToBottomRunnable(nestedScrollView));
                    TestStartClickListener.this.checkBox.setError("Please Select This CheckBox");
                }
            }
        } else {
            // Without a network connection only a long toast is shown. The dialog stays open and
            // nothing else changes.
            AppUtils.showToast(TestStartClickListener.this.context, ((FragmentActivity) TestStartClickListener.this.context).getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }

    public TestStartClickListener(Context context, TestBasicInst testBasic, CheckBox checkBox, NestedScrollView scrollView) {
        super(1);
        this.context = context;
        this.testBasic = testBasic;
        this.checkBox = checkBox;
        this.scrollView = scrollView;
    }
}
