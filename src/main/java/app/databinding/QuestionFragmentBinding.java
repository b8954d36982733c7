/*
 * Inflates the question screen, a NestedScrollView holding the question text and solution in
 * WebViews, an option list, a review checkbox and status views. inflate optionally attaches to
 * parent, then checks nine required ids in order and throws a NullPointerException naming the
 * first one missing. Three fields are second names for others: qusNum is questionNumber,
 * tvQuestion is textView and contentScroll is root, so updates through either name hit the same
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public final class QuestionFragmentBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final WebView questionSolution;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final CheckBox reviewed;

  @NonNull
  public final RelativeLayout solutionLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final WebView textView;

  @NonNull
  public final TextView qusNum;

  @NonNull
  public final WebView tvQuestion;

  @NonNull
  public final NestedScrollView contentScroll;

  /**
   * rootView and root are separate parameters, but inflate passes the same scroll view for both,
   * so rootView, root and contentScroll all refer to one object there.
   */
  public QuestionFragmentBinding(@NonNull NestedScrollView rootView, @NonNull ImageView downArrow,
      @NonNull TextView explanation, @NonNull RecyclerView optionList,
      @NonNull NestedScrollView root, @NonNull WebView questionSolution,
      @NonNull TextView questionNumber, @NonNull CheckBox reviewed,
      @NonNull RelativeLayout solutionLayout, @NonNull TextView status,
      @NonNull WebView textView) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.optionList = optionList;
    this.root = root;
    this.questionSolution = questionSolution;
    this.questionNumber = questionNumber;
    this.reviewed = reviewed;
    this.solutionLayout = solutionLayout;
    this.status = status;
    this.textView = textView;
    this.qusNum = questionNumber;
    this.tvQuestion = textView;
    this.contentScroll = root;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attachment is done explicitly below
    // when attachToParent is true, and parent must then be non-null.
    View rootView = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      id = R.id.down_arrow;
      ImageView downArrow = rootView.findViewById(id);
      if (downArrow == null) {
        break missingId;
      }

      // This id is looked up as a TextView; a view of another type under it makes the assignment
      // fail with ClassCastException.
      id = R.id.explanationLL;
      TextView explanation = rootView.findViewById(id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.optionRecyclerview;
      RecyclerView optionList = rootView.findViewById(id);
      if (optionList == null) {
        break missingId;
      }

      // Cast before the remaining lookups; a root of another type throws ClassCastException
      // instead of the missing-view error.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.questionSolution;
      WebView questionSolution = rootView.findViewById(id);
      if (questionSolution == null) {
        break missingId;
      }

      id = R.id.qus_num;
      TextView questionNumber = rootView.findViewById(id);
      if (questionNumber == null) {
        break missingId;
      }

      id = R.id.reviewed;
      CheckBox reviewed = rootView.findViewById(id);
      if (reviewed == null) {
        break missingId;
      }

      id = R.id.solutionLayout;
      RelativeLayout solutionLayout = rootView.findViewById(id);
      if (solutionLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The question body is a WebView, stored as textView and aliased as tvQuestion.
      id = R.id.tv_question;
      WebView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new QuestionFragmentBinding(root, downArrow, explanation,
          optionList, root, questionSolution, questionNumber, reviewed, solutionLayout, status,
          textView);
    }
    // For example, if down_arrow and explanationLL are found but optionRecyclerview is not, the
    // message names optionRecyclerview and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
