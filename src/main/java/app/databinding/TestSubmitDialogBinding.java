/*
 * Inflates the test submit dialog and gathers its submit button, close icon, timer and the counts
 * of total, attempted, unattempted, marked-for-review and marked-not-attempted questions. inflate
 * uses no parent, checks fifteen required ids in a fixed order and throws a NullPointerException
 * naming the first one missing. Beside the exposed views, the checks also require the six row
 * containers and the timer caption to be present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class TestSubmitDialogBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final TextView tvAttempted;

  @NonNull
  public final TextView tvMarkNotAttempt;

  @NonNull
  public final TextView tvMarkReview;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTotalQues;

  @NonNull
  public final TextView tvUnattempted;

  /**
   * Same object as rootView; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Takes every looked-up view in lookup order, so code building it directly must pass the fifteen
   * views in the same sequence inflate uses.
   */
  public TestSubmitDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView ivCross, @NonNull RelativeLayout rlAttempted,
      @NonNull RelativeLayout rlDetails, @NonNull RelativeLayout rlMarkNotAttempt,
      @NonNull RelativeLayout rlMarkreview, @NonNull RelativeLayout rlTotalQues,
      @NonNull RelativeLayout rlUnattempted, @NonNull TextView timeTitle,
      @NonNull TextView tvAttempted, @NonNull TextView tvMarkNotAttempt,
      @NonNull TextView tvMarkReview, @NonNull TextView tvTimer, @NonNull TextView tvTotalQues,
      @NonNull TextView tvUnattempted) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivCross = ivCross;
    this.tvAttempted = tvAttempted;
    this.tvMarkNotAttempt = tvMarkNotAttempt;
    this.tvMarkReview = tvMarkReview;
    this.tvTimer = tvTimer;
    this.tvTotalQues = tvTotalQues;
    this.tvUnattempted = tvUnattempted;
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TestSubmitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_width and layout_height are not applied as layout
    // parameters and the view is not attached.
    View rootView = inflater.inflate(R.layout.test_submit_dialog, null, false);
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.rl_attempted;
      RelativeLayout rlAttempted = rootView.findViewById(id);
      if (rlAttempted == null) {
        break missingId;
      }

      id = R.id.rl_details;
      RelativeLayout rlDetails = rootView.findViewById(id);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.rl_mark_not_attempt;
      RelativeLayout rlMarkNotAttempt = rootView.findViewById(id);
      if (rlMarkNotAttempt == null) {
        break missingId;
      }

      id = R.id.rl_markreview;
      RelativeLayout rlMarkreview = rootView.findViewById(id);
      if (rlMarkreview == null) {
        break missingId;
      }

      id = R.id.rl_total_ques;
      RelativeLayout rlTotalQues = rootView.findViewById(id);
      if (rlTotalQues == null) {
        break missingId;
      }

      id = R.id.rl_unattempted;
      RelativeLayout rlUnattempted = rootView.findViewById(id);
      if (rlUnattempted == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = rootView.findViewById(id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.tv_attempted;
      TextView tvAttempted = rootView.findViewById(id);
      if (tvAttempted == null) {
        break missingId;
      }

      id = R.id.tv_mark_not_attempt;
      TextView tvMarkNotAttempt = rootView.findViewById(id);
      if (tvMarkNotAttempt == null) {
        break missingId;
      }

      id = R.id.tv_markReview;
      TextView tvMarkReview = rootView.findViewById(id);
      if (tvMarkReview == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_total_ques;
      TextView tvTotalQues = rootView.findViewById(id);
      if (tvTotalQues == null) {
        break missingId;
      }

      id = R.id.tv_unattempted;
      TextView tvUnattempted = rootView.findViewById(id);
      if (tvUnattempted == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new TestSubmitDialogBinding((RelativeLayout) rootView, btnSubmit, ivCross, rlAttempted,
          rlDetails, rlMarkNotAttempt, rlMarkreview, rlTotalQues, rlUnattempted, timeTitle,
          tvAttempted, tvMarkNotAttempt, tvMarkReview, tvTimer, tvTotalQues, tvUnattempted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btn_submit and iv_cross are found but rl_attempted is not, the message
    // carries the full resource name of rl_attempted and no later id is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
