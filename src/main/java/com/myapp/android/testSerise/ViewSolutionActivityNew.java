/*
 * onCreate parses the report from AppState.reportJson, closes with a toast when it has no
 * questions, and otherwise shows question 0. currentPos is the state shared by Previous, Next and
 * moveTo. moveTo clears activeStatus on the old question, sets it on the new one and calls
 * switchToQuestion, which replaces the page with a fresh fragment. shownList picks which of the
 * two parallel lists is on screen, and the pad sheet lists that same list.
 */
package com.myapp.android.testSerise;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.testSerise.model.SolutionQuestion;
import com.myapp.android.testSerise.model.ResultTestSeries_Report;

import java.util.ArrayList;
import java.util.List;

import app.config.AppState;
import app.quiz.instruction.QuestionFragment;
import app.quiz.instruction.SolutionCancelListener;
import app.quiz.instruction.ViewSolutionSheetShowListener;
import app.solution.adapter.QuestionAdapter;
import app.testseries.leaderboard.SolutionFragment;
import app.util.PreferencesHelper;

/**
 * A test's solutions, one question at a time, from the report handed over in AppState.reportJson
 * (extras name, type). A question the user answered shows the user's picks against the correct
 * ones (QuestionFragment); otherwise the correct options only (SolutionFragment). The question pad
 * sheet jumps to a question; Dark switches the pages to their dark look.
 */
public class ViewSolutionActivityNew extends MyAppBaseActivity {
    public static final int DEFAULT_VALUE = 0;

    private ResultTestSeries_Report solutionResponse;
    /**
     * Holds the last pad sheet opened so that toggleQuestionList can close it. It is not cleared
     * on dismiss, so isShowing is what tells an open sheet from a closed one.
     */
    public Dialog dialog;
    /**
     * Index of the question on screen, the same index in both lists; within this class only moveTo
     * changes it.
     */
    public int currentPos;
    public boolean bilingual;
    /**
     * A value of 1 selects questionList; any other value selects questionListHindi, but only while
     * bilingual is true.
     */
    public int language = 1;
    /** The report lists its questions in one run: there is no per-section view. */
    public boolean isSectioned;
    public int sourceType;
    public List<SolutionQuestion> questionList = new ArrayList<>();
    public List<SolutionQuestion> questionListHindi = new ArrayList<>();
    /**
     * Starts as the same object as the empty questionList and is pointed at the report's list in
     * onCreate; it is an alias, not a copy.
     */
    public List<SolutionQuestion> sectionQuestions = questionList;

    public ResultTestSeries_Report getSolutionResponse() {
        return solutionResponse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_solution);
        ((TextView) findViewById(R.id.toolbarTitleTV)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String type = getIntent().getStringExtra("type");
        // e.g. type "2" gives sourceType 2, and a null or empty extra gives 0.
        sourceType = type == null || type.isEmpty() ? 0 : Integer.parseInt(type);
        solutionResponse = new Gson().fromJson(AppState.reportJson, ResultTestSeries_Report.class);
        // With no report or no questions there is nothing to show, so the activity closes before
        // any view state or listener below is set.
        if (solutionResponse == null || solutionResponse.data == null || solutionResponse.data.questions.isEmpty()) {
            Toast.makeText(this, R.string.no_solution, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        questionList = solutionResponse.data.questions;
        questionListHindi = solutionResponse.data.questionsHindi;
        sectionQuestions = questionList;
        // The two lists count as parallel only when their sizes match, e.g. 25 and 25. With 25 and
        // 0, the saved language is ignored and language stays 1.
        bilingual = questionListHindi.size() == questionList.size();
        if (bilingual)
            language = PreferencesHelper.getInstance().preferences.getInt("language", 1);
        // The view model's wrong-count value serves as the dark switch here. It is reset to 0 on
        // every onCreate, so each opening starts out not dark.
        getTestLangViewModel().getWrongCount().setValue(0);
        findViewById(R.id.dark).setOnClickListener(v -> {
            Integer dark = getTestLangViewModel().getWrongCount().getValue();
            getTestLangViewModel().getWrongCount().setValue(dark != null && dark == 1 ? 0 : 1);
        });
        findViewById(R.id.btn_previous).setOnClickListener(v -> moveTo(currentPos - 1));
        findViewById(R.id.btn_next).setOnClickListener(v -> moveTo(currentPos + 1));
        questionList.get(0).activeStatus = true;
        switchToQuestion(0);
    }

    private List<SolutionQuestion> shownList() {
        return bilingual && language != 1 ? questionListHindi : questionList;
    }

    private void moveTo(int position) {
        // Out-of-range steps, such as Previous on the first question, do nothing. The bound is
        // questionList's size, which equals the other list's size whenever that list is the one
        // shown.
        if (position < 0 || position >= questionList.size()) return;
        shownList().get(currentPos).activeStatus = false;
        currentPos = position;
        shownList().get(currentPos).activeStatus = true;
        switchToQuestion(currentPos);
    }

    /** Shows the question at that position. */
    public void switchToQuestion(int position) {
        SolutionQuestion question = shownList().get(position);
        Fragment page = question.answers.isEmpty() ? new SolutionFragment() : new QuestionFragment();
        Bundle args = new Bundle();
        // Each page gets its own JSON copy of the question plus its 0-based position, so edits
        // made inside the page do not reach the list here.
        args.putString("question", new Gson().toJson(question));
        args.putInt("question_num", position);
        page.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.solution_container, page).commit();
    }

    /** Opens the question pad, or closes it when it is open. */
    public void toggleQuestionList() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.videosheetDialogTheme);
        sheet.setContentView(R.layout.question_item);
        RecyclerView recyclerView = sheet.findViewById(R.id.section_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        QuestionAdapter adapter = new QuestionAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter gets a new list that holds the same question objects, so it sees the
        // activeStatus flags that moveTo sets.
        adapter.submitList(new ArrayList<>(shownList()));
        ((ImageView) sheet.findViewById(R.id.closeBtn)).setOnClickListener(v -> sheet.cancel());
        sheet.setOnShowListener(ViewSolutionSheetShowListener.INSTANCE);
        sheet.setOnCancelListener(new SolutionCancelListener(recyclerView));
        dialog = sheet;
        sheet.show();
    }
}
