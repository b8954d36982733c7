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

/**
 * Shows one section's summary: question count, attempt limit, marks and timing, all read from the
 * TestSectionInst given at construction.
 */
public final class TestSectionFragment extends Fragment {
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
     * without this constructor has no section data.
     */
    public TestSectionFragment(TestSectionInst testSectionData) {
        Intrinsics.checkNotNullParameter(testSectionData, "testSectionData");
        this.testSectionData = testSectionData;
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
        return inflater.inflate(R.layout.section_wise_view_pager, container, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so they are not kept once the view is gone.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View findViewById = view.findViewById(R.id.noOfQueTv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.noOfQueTv)");
        TextView textView = (TextView) findViewById;
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        totalQue = textView;
        View findViewById2 = view.findViewById(R.id.maxAttemptTv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.maxAttemptTv)");
        TextView textView2 = (TextView) findViewById2;
        Intrinsics.checkNotNullParameter(textView2, "<set-?>");
        maxAttemptQue = textView2;
        View findViewById3 = view.findViewById(R.id.negMarksPerQueTv);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.negMarksPerQueTv)");
        TextView textView3 = (TextView) findViewById3;
        Intrinsics.checkNotNullParameter(textView3, "<set-?>");
        negMarksPerQue = textView3;
        View findViewById4 = view.findViewById(R.id.totalMarksTv);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.totalMarksTv)");
        TextView textView4 = (TextView) findViewById4;
        Intrinsics.checkNotNullParameter(textView4, "<set-?>");
        totalMarksTV = textView4;
        View findViewById5 = view.findViewById(R.id.marksPerQueTv);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.marksPerQueTv)");
        TextView textView5 = (TextView) findViewById5;
        Intrinsics.checkNotNullParameter(textView5, "<set-?>");
        marksPerQue = textView5;
        View findViewById6 = view.findViewById(R.id.totTimeTv);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.totTimeTv)");
        TextView textView6 = (TextView) findViewById6;
        Intrinsics.checkNotNullParameter(textView6, "<set-?>");
        totalTime = textView6;
        // Missing or empty counts show "0" so the fields never stay blank.
        if (testSectionData.getTotalQuestions() != null && testSectionData.getTotalQuestions().length() != 0) {

            totalQue.setText(testSectionData.getTotalQuestions());
        } else {

            totalQue.setText("0");
        }
        // Max attempts = total minus optional, e.g. 25 total and 5 optional shows 20.
        if (testSectionData.getOptional_que() != null && testSectionData.getOptional_que().length() != 0) {

            // Throws NumberFormatException if either value is not an integer, including when the
            // total is empty but optional is set.
            maxAttemptQue.setText(String.valueOf(Integer.parseInt(testSectionData.getTotalQuestions()) - Integer.parseInt(testSectionData.getOptional_que())));
        } else {

            // With no optional count, every question can be attempted.
            maxAttemptQue.setText(testSectionData.getTotalQuestions());
        }
        if (testSectionData.getNegativeMarks() != null && testSectionData.getNegativeMarks().length() != 0) {

            negMarksPerQue.setText(testSectionData.getNegativeMarks());
        } else {

            negMarksPerQue.setText("0");
        }
        // Total marks fall back to "0" unless both the count and the per-question marks are
        // present.
        if (testSectionData.getMarksPerQuestion() == null || testSectionData.getMarksPerQuestion().length() == 0 || testSectionData.getTotalQuestions() == null || testSectionData.getTotalQuestions().length() == 0) {

            totalMarksTV.setText("0");
        } else {
            // Integer times float gives a float string, e.g. 20 questions at 2 marks shows "40.0",
            // not "40".
            totalMarksTV.setText(String.valueOf(Integer.parseInt(testSectionData.getTotalQuestions()) * Float.parseFloat(testSectionData.getMarksPerQuestion())));
        }
        if (testSectionData.getMarksPerQuestion() != null && testSectionData.getMarksPerQuestion().length() != 0) {

            marksPerQue.setText(testSectionData.getMarksPerQuestion());
        } else {

            marksPerQue.setText("0");
        }
        if (testSectionData.getSectionTiming() != null && testSectionData.getSectionTiming().length() != 0) {

            totalTime.setText(testSectionData.getSectionTiming());
        } else {

            totalTime.setText("0");
        }
    }
}
