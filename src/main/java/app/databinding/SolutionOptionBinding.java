/*
 * Binds one answer-option row of the solution layout: an inner option layout, a number text, a
 * label text and a WebView for the question content. inflate builds the view without attaching,
 * adds it to the parent only when asked, then calls bind. bind looks up four required ids in order
 * and throws a NullPointerException naming the first that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class SolutionOptionBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout optionLayout;

  @NonNull
  public final TextView optionNumber;

  @NonNull
  public final TextView tvLable;

  /**
   * Despite the tv prefix this is a WebView, so its content is loaded through WebView methods, not
   * setText.
   */
  @NonNull
  public final WebView tvQuestion;

  @NonNull
  public final RelativeLayout root;

  public SolutionOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout optionLayout, @NonNull TextView optionNumber,
      @NonNull TextView tvLable, @NonNull WebView tvQuestion) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.optionNumber = optionNumber;
    this.tvLable = tvLable;
    this.tvQuestion = tvQuestion;
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SolutionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row root itself; adding it afterwards gives
    // the same result as attaching, while keeping the return value the row.
    View root = inflater.inflate(R.layout.solution_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static SolutionOptionBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      // findViewById also tests the root view itself, so if the root carried this id it would be
      // returned here.
      id = R.id.optionLayout;
      RelativeLayout optionLayout = rootView.findViewById(id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.option_number;
      TextView optionNumber = rootView.findViewById(id);
      if (optionNumber == null) {
        break missingId;
      }

      id = R.id.tv_lable;
      TextView tvLable = rootView.findViewById(id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tv_question;
      WebView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new SolutionOptionBinding((RelativeLayout) rootView, optionLayout, optionNumber,
          tvLable, tvQuestion);
    }
    // Reached only by a break, with id naming the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
