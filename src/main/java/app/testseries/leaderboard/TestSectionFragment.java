/*
 * Shows one test section's summary (question count, maximum attempts, negative marks, marks per
 * question, total marks and time) from a TestSectionInst supplied at construction. onCreateView
 * inflates the layout, and onViewCreated binds the six TextViews, then fills each from the
 * section's string fields, with most falling back to "0" when a field is null or empty. Two
 * figures are derived rather than copied: maximum attempts subtracts the optional count from the
 * total, and total marks multiplies the total by the per-question mark.
 */
package app.testseries.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.TestSectionInst;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TestSectionFragment extends Fragment {
    /**
     * Read only in onViewCreated and fixed for the fragment's lifetime, so showing another section
     * needs a new fragment.
     */
    public final TestSectionInst testSectionData;

    public TextView totalQue;

    public TextView maxAttemptQue;

    public TextView negMarksPerQue;

    public TextView totalMarksTV;

    public TextView marksPerQue;

    public TextView totalTime;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Takes its data through the constructor, not arguments, so a fragment the system recreates
     * has no section data.
     */
    public TestSectionFragment(TestSectionInst testSectionData) {
        Intrinsics.checkNotNullParameter(testSectionData, "testSectionData");
        this.testSectionData = testSectionData;
    }

    /** The system recreates the fragment through this one: the popup that showed it is gone then. */
    public TestSectionFragment() {
        this(new TestSectionInst());
    }

    @Override
    public void onCreate(
            @Nullable Bundle savedInstanceState

    ) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(
            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.section_wise_view_pager, container, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each field is assigned only after two non-null checks, so a layout lacking any of these
        // IDs fails here with a Kotlin null error rather than later at setText.
        TextView totalQueView = view.findViewById(R.id.noOfQueTv);
        Intrinsics.checkNotNullExpressionValue(totalQueView, "view.findViewById(R.id.noOfQueTv)");
        Intrinsics.checkNotNullParameter(totalQueView, "<set-?>");
        totalQue = totalQueView;
        TextView maxAttemptQueView = view.findViewById(R.id.maxAttemptTv);
        Intrinsics.checkNotNullExpressionValue(maxAttemptQueView, "view.findViewById(R.id.maxAttemptTv)");
        Intrinsics.checkNotNullParameter(maxAttemptQueView, "<set-?>");
        maxAttemptQue = maxAttemptQueView;
        TextView negMarksPerQueView = view.findViewById(R.id.negMarksPerQueTv);
        Intrinsics.checkNotNullExpressionValue(negMarksPerQueView, "view.findViewById(R.id.negMarksPerQueTv)");
        Intrinsics.checkNotNullParameter(negMarksPerQueView, "<set-?>");
        negMarksPerQue = negMarksPerQueView;
        TextView totalMarksView = view.findViewById(R.id.totalMarksTv);
        Intrinsics.checkNotNullExpressionValue(totalMarksView, "view.findViewById(R.id.totalMarksTv)");
        Intrinsics.checkNotNullParameter(totalMarksView, "<set-?>");
        totalMarksTV = totalMarksView;
        TextView marksPerQueView = view.findViewById(R.id.marksPerQueTv);
        Intrinsics.checkNotNullExpressionValue(marksPerQueView, "view.findViewById(R.id.marksPerQueTv)");
        Intrinsics.checkNotNullParameter(marksPerQueView, "<set-?>");
        marksPerQue = marksPerQueView;
        TextView totalTimeView = view.findViewById(R.id.totTimeTv);
        Intrinsics.checkNotNullExpressionValue(totalTimeView, "view.findViewById(R.id.totTimeTv)");
        Intrinsics.checkNotNullParameter(totalTimeView, "<set-?>");
        totalTime = totalTimeView;
        // An absent or empty total shows "0" rather than a blank field.
        if (testSectionData.getTotalQuestions() != null && testSectionData.getTotalQuestions().length() != 0) {

            totalQue.setText(testSectionData.getTotalQuestions());
        } else {

            totalQue.setText("0");
        }
        if (testSectionData.getOptional_que() != null && testSectionData.getOptional_que().length() != 0) {

            // Maximum attempts is total minus optional, so total "50" with optional "10" shows
            // "40"; both strings must hold whole numbers for parseInt to succeed.
            maxAttemptQue.setText(String.valueOf(Integer.parseInt(testSectionData.getTotalQuestions()) - Integer.parseInt(testSectionData.getOptional_que())));
        } else {

            // With no optional questions, the maximum equals the total, shown as given.
            maxAttemptQue.setText(testSectionData.getTotalQuestions());
        }
        if (testSectionData.getNegativeMarks() != null && testSectionData.getNegativeMarks().length() != 0) {

            negMarksPerQue.setText(testSectionData.getNegativeMarks());
        } else {

            negMarksPerQue.setText("0");
        }
        // Total marks need both the per-question mark and the total; if either is missing or
        // empty, the result is "0".
        if (testSectionData.getMarksPerQuestion() == null || testSectionData.getMarksPerQuestion().length() == 0 || testSectionData.getTotalQuestions() == null || testSectionData.getTotalQuestions().length() == 0) {

            totalMarksTV.setText("0");
        } else {
            // An int times a float yields a float, so 50 questions at "2" marks prints "100.0",
            // and 4 questions at "0.25" prints "1.0".
            totalMarksTV.setText(String.valueOf(Integer.parseInt(testSectionData.getTotalQuestions()) * Float.parseFloat(testSectionData.getMarksPerQuestion())));
        }
        // Shown as the raw string, so "2" stays "2" here even though the total above reads
        // "100.0".
        if (testSectionData.getMarksPerQuestion() != null && testSectionData.getMarksPerQuestion().length() != 0) {

            marksPerQue.setText(testSectionData.getMarksPerQuestion());
        } else {

            marksPerQue.setText("0");
        }
        // The timing string is shown unformatted, with no unit added, and as "0" when absent.
        if (testSectionData.getSectionTiming() != null && testSectionData.getSectionTiming().length() != 0) {

            totalTime.setText(testSectionData.getSectionTiming());
        } else {

            totalTime.setText("0");
        }
    }
}
