/*
 * Binds the state and city search dialog: a search field, a clear-search icon, a results list and
 * a cancel button under a RelativeLayout root. inflate inflates with no parent and calls bind,
 * which checks four required ids in order and throws a NullPointerException naming the first that
 * is missing. The cancel button must exist but is not kept, and the clear icon is stored in two
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public final class StateCityDialogBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final RelativeLayout root;

  /**
   * Holds the same ImageView as clearSearch; the constructor assigns one view to both fields.
   */
  @NonNull
  public final ImageView ivClearSearch;

  /**
   * cancelButton is only checked for presence by bind; the constructor does not store it, so code
   * that needs the button must find it again by id.
   */
  public StateCityDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText searchEditText, @NonNull ImageView clearSearch,
      @NonNull RecyclerView searchList, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.clearSearch = clearSearch;
    this.searchList = searchList;
    this.root = rootView;
    this.ivClearSearch = clearSearch;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static StateCityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied by the inflater; a dialog
    // supplies its own window layout.
    View root = inflater.inflate(R.layout.state_city_dialog, null, false);
    return bind(root);
  }

  @NonNull
  private static StateCityDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = R.id.et_search;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView clearSearch = rootView.findViewById(id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // The generic findViewById casts on assignment, so a tv_cancel view that is not a Button
      // throws ClassCastException rather than giving the missing-id message.
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      return new StateCityDialogBinding((RelativeLayout) rootView, searchEditText, clearSearch,
          searchList, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
