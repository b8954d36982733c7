/*
 * Binds the subjective-test stepper: an icon, subject title and start and end times, four circle
 * images, three plain views, four step names and four action texts, all under a LinearLayout root.
 * Every one of these views must be present.
 */
package com.myapp.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/** Binding of steper_result: the subjective test's four steps (paper, answer upload, answer key, result). */
public final class StepperResultBinding {
  /**
   * Nineteen views besides the root, all marked NonNull because the constructor throws before any
   * is left unset.
   */
  @NonNull public final LinearLayout root;
  @NonNull public final ImageView icon;
  @NonNull public final TextView subjectTitle;
  @NonNull public final TextView testTime;
  @NonNull public final TextView testEndtime;
  @NonNull public final ImageView grayCircle1;
  @NonNull public final ImageView grayCircle2;
  @NonNull public final ImageView grayCircle3;
  @NonNull public final ImageView grayCircle4;
  @NonNull public final View view1;
  @NonNull public final View view2;
  @NonNull public final View view3;
  @NonNull public final TextView paperName;
  @NonNull public final TextView testName;
  @NonNull public final TextView answerKeyName;
  @NonNull public final TextView resultName;
  @NonNull public final TextView downloadPaper;
  @NonNull public final TextView uploadAnswer;
  @NonNull public final TextView downloadAnswerkey;
  @NonNull public final TextView result;

  /**
   * The root is cast to LinearLayout first. The nineteen lookups then run in declaration order,
   * and the first absent view ends construction with a NullPointerException naming its id.
   */
  private StepperResultBinding(View root) {
    this.root = (LinearLayout) root;
    this.icon = find(root, R.id.icon);
    this.subjectTitle = find(root, R.id.subject_title);
    this.testTime = find(root, R.id.test_time);
    this.testEndtime = find(root, R.id.test_endtime);
    this.grayCircle1 = find(root, R.id.gray_circle1);
    this.grayCircle2 = find(root, R.id.gray_circle2);
    this.grayCircle3 = find(root, R.id.gray_circle3);
    this.grayCircle4 = find(root, R.id.gray_circle4);
    this.view1 = find(root, R.id.view1);
    this.view2 = find(root, R.id.view2);
    this.view3 = find(root, R.id.view3);
    this.paperName = find(root, R.id.paper_name);
    this.testName = find(root, R.id.test_name);
    this.answerKeyName = find(root, R.id.answer_key_name);
    this.resultName = find(root, R.id.result_name);
    this.downloadPaper = find(root, R.id.download_paper);
    this.uploadAnswer = find(root, R.id.upload_answer);
    this.downloadAnswerkey = find(root, R.id.download_answerkey);
    this.result = find(root, R.id.result);
  }

  /**
   * T is inferred from the field assigned. A view of another type under that id throws
   * ClassCastException at the assignment instead of here.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null)
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    return view;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * There is no inflate method, so the caller passes a view already inflated from steper_result.
   */
  @NonNull
  public static StepperResultBinding bind(@NonNull View rootView) {
    return new StepperResultBinding(rootView);
  }
}
