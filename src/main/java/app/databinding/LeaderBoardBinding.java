/*
 * Binds an already inflated leaderboard layout. bind passes the view to the private constructor,
 * which casts the root to LinearLayout. It then resolves three podium slots, each with an image,
 * name and marks view, plus the RecyclerView. Lookups run in field order, and the first missing id
 * throws.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

/** Binding of fragment_test_leader_board: the podium of the first three and the list below. */
public final class LeaderBoardBinding {
  @NonNull public final LinearLayout root;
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
  @NonNull public final RecyclerView leaderBoard;

  private LeaderBoardBinding(View root) {
    this.root = (LinearLayout) root;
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
    this.leaderBoard = find(root, R.id.leader_board);
  }

  /**
   * An absent id throws NullPointerException with the full resource name. The generic result is
   * cast at the assignment, so a view of another class there throws ClassCastException.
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
  public static LeaderBoardBinding bind(@NonNull View rootView) {
    // There is no inflate here, so the caller must supply a view already inflated from the right
    // layout. A null rootView passes the cast and fails with NullPointerException at the first
    // lookup.
    return new LeaderBoardBinding(rootView);
  }
}
