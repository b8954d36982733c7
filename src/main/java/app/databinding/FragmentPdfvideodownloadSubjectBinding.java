/*
 * Inflates the downloads subject screen and gathers its title area, subject list, toolbar title
 * and empty-state section. inflate takes no parent, checks five required ids in order and throws a
 * NullPointerException naming the first one missing. The empty-state view is wrapped by
 * NoDataFoundBinding.bind inside the same call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public final class FragmentPdfvideodownloadSubjectBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final NoDataFoundBinding emptyState;

  @NonNull
  public final RecyclerView subjectList;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout root;

  public FragmentPdfvideodownloadSubjectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout titleLayout, @NonNull NoDataFoundBinding emptyState,
      @NonNull RecyclerView subjectList, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.emptyState = emptyState;
    this.subjectList = subjectList;
    this.toolbarTitle = toolbarTitle;
    this.root = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPdfvideodownloadSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_width and layout_height attributes are not turned into
    // layout parameters, and the view is not attached anywhere.
    View rootView = inflater.inflate(R.layout.fragment_pdfvideodownload_subject, null, false);
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.noDataFoundLayout;
      View noDataFoundLayout = rootView.findViewById(id);
      if (noDataFoundLayout == null) {
        break missingId;
      }
      // Runs before subjectList is checked, so any exception from NoDataFoundBinding.bind
      // propagates before the later ids are looked at.
      NoDataFoundBinding emptyState = NoDataFoundBinding.bind(noDataFoundLayout);

      id = R.id.subjectList;
      RecyclerView subjectList = rootView.findViewById(id);
      if (subjectList == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTV;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; it fills both rootView and root.
      return new FragmentPdfvideodownloadSubjectBinding((RelativeLayout) rootView, backButton, titleLayout, emptyState,
          subjectList, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
