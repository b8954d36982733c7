/*
 * Binds an inflated result layout. bind passes the view to the private constructor, which casts
 * the root to LinearLayout. It then resolves the name, score and marks texts, three progress bars
 * with their value texts, a three-place podium and a RecyclerView. Lookups run in field order
 * through find. The first id missing from the tree ends construction with a NullPointerException
 * naming it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

/** Binding of subjective_result: marks, the answer bars, the checked copy and the leaderboard. */
public final class SubjectResultBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final TextView nameTest;
  @NonNull public final TextView scoreValue;
  @NonNull public final TextView obtainedMarks;
  @NonNull public final TextView checkedCopy;
  @NonNull public final TextView solutionVideo;
  @NonNull public final ProgressBar progressCorrect;
  @NonNull public final ProgressBar progressIncorrect;
  @NonNull public final ProgressBar progressLeft;
  @NonNull public final TextView correctTxtValue;
  @NonNull public final TextView incorrectTxtValue;
  @NonNull public final TextView leftTxtValue;
  @NonNull public final LinearLayout layout1;
  @NonNull public final LinearLayout layout2;
  @NonNull public final LinearLayout layout3;
  @NonNull public final ImageView stImageFirst;
  @NonNull public final ImageView stImageSecond;
  @NonNull public final ImageView stImageThird;
  @NonNull public final TextView stNameFirst;
  @NonNull public final TextView stNameSecond;
  @NonNull public final TextView stNameThird;
  @NonNull public final TextView stMarksFirst;
  @NonNull public final TextView stMarksSecond;
  @NonNull public final TextView stMarksThird;
  @NonNull public final RecyclerView leaderBoardRecycler;

  private SubjectResultBinding(View root) {
    this.root = (LinearLayout) root;
    this.nameTest = find(root, R.id.name_test);
    this.scoreValue = find(root, R.id.score_value);
    this.obtainedMarks = find(root, R.id.obtained_marks);
    this.checkedCopy = find(root, R.id.checked_copy);
    this.solutionVideo = find(root, R.id.solution_video);
    // The ProgressBar fields use the same generic find, so a view with one of these ids that is
    // not a ProgressBar throws ClassCastException at this assignment.
    this.progressCorrect = find(root, R.id.progress_correct);
    this.progressIncorrect = find(root, R.id.progress_incorrect);
    this.progressLeft = find(root, R.id.progress_left);
    this.correctTxtValue = find(root, R.id.correct_txt_value);
    this.incorrectTxtValue = find(root, R.id.incorrect_txt_value);
    this.leftTxtValue = find(root, R.id.left_txt_value);
    // These podium ids are the same ones LeaderBoardBinding resolves, so both bindings read a
    // podium laid out with matching ids. Only the list id differs: leader_board_recycler here,
    // leader_board there.
    this.layout1 = find(root, R.id.layout1);
    this.layout2 = find(root, R.id.layout2);
    this.layout3 = find(root, R.id.layout3);
    this.stImageFirst = find(root, R.id.st_image_first);
    this.stImageSecond = find(root, R.id.st_image_second);
    this.stImageThird = find(root, R.id.st_image_third);
    this.stNameFirst = find(root, R.id.st_name_first);
    this.stNameSecond = find(root, R.id.st_name_second);
    this.stNameThird = find(root, R.id.st_name_third);
    this.stMarksFirst = find(root, R.id.st_marks_first);
    this.stMarksSecond = find(root, R.id.st_marks_second);
    this.stMarksThird = find(root, R.id.st_marks_third);
    this.leaderBoardRecycler = find(root, R.id.leader_board_recycler);
  }

  /**
   * An absent id throws NullPointerException carrying the full resource name from getResourceName.
   * The inferred type is checked at the caller's assignment.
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

  @NonNull
  public static SubjectResultBinding bind(@NonNull View rootView) {
    // There is no inflate, so rootView must already be the inflated layout. A null view fails at
    // the first lookup inside the constructor.
    return new SubjectResultBinding(rootView);
  }
}
