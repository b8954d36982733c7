/*
 * Inflates a test list card showing the course and test names, start and end times, an icon, a
 * lock and a live indicator, and action labels such as attempt, re-attempt, practice, learn,
 * share, view rank and upcoming. inflate optionally adds the card to parent, then checks fifteen
 * required ids in a fixed order and throws a NullPointerException that names the first one
 * missing. root is the same MaterialCardView as rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;

public final class ThreeLayerTestItemBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView attempt;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView learn;

  @NonNull
  public final ImageView liveBling;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView practice;

  @NonNull
  public final TextView reAttempt;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView testEndtime;

  @NonNull
  public final TextView testName;

  @NonNull
  public final TextView testTime;

  @NonNull
  public final TextView upcoming;

  @NonNull
  public final TextView viewRank;

  @NonNull
  public final MaterialCardView root;

  /**
   * The root field is filled from rootView, not from the root argument; inflate passes the same
   * card for both, so they agree there.
   */
  public ThreeLayerTestItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView attempt,
      @NonNull TextView courseName, @NonNull RoundedImageView icon, @NonNull TextView learn,
      @NonNull ImageView liveBling, @NonNull ImageView lock, @NonNull MaterialCardView root,
      @NonNull TextView practice, @NonNull TextView reAttempt, @NonNull TextView share,
      @NonNull TextView testEndtime, @NonNull LinearLayout testLayout, @NonNull TextView testName,
      @NonNull TextView testTime, @NonNull TextView upcoming, @NonNull TextView viewRank) {
    this.rootView = rootView;
    this.attempt = attempt;
    this.courseName = courseName;
    this.icon = icon;
    this.learn = learn;
    this.liveBling = liveBling;
    this.lock = lock;
    this.practice = practice;
    this.reAttempt = reAttempt;
    this.share = share;
    this.testEndtime = testEndtime;
    this.testName = testName;
    this.testTime = testTime;
    this.upcoming = upcoming;
    this.viewRank = viewRank;
    this.root = rootView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ThreeLayerTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the view is added to parent below only when
    // requested, after it is fully inflated.
    View rootView = inflater.inflate(R.layout.myapp_3layer_test_adapter, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      id = R.id.attempt;
      TextView attempt = rootView.findViewById(id);
      if (attempt == null) {
        break missingId;
      }

      id = R.id.course_name;
      TextView courseName = rootView.findViewById(id);
      if (courseName == null) {
        break missingId;
      }

      // The icon id is taken from another package's R class rather than the app's own.
      id = com.razorpay.R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.learn;
      TextView learn = rootView.findViewById(id);
      if (learn == null) {
        break missingId;
      }

      id = R.id.livebling;
      ImageView liveBling = rootView.findViewById(id);
      if (liveBling == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a MaterialCardView throws
      // ClassCastException even if later ids are missing too.
      MaterialCardView root = (MaterialCardView) rootView;

      id = R.id.practice;
      TextView practice = rootView.findViewById(id);
      if (practice == null) {
        break missingId;
      }

      id = R.id.re_attempt;
      TextView reAttempt = rootView.findViewById(id);
      if (reAttempt == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.test_endtime;
      TextView testEndtime = rootView.findViewById(id);
      if (testEndtime == null) {
        break missingId;
      }

      // Required like the rest; a view of another type under this id throws ClassCastException on
      // assignment.
      id = R.id.test_layout;
      LinearLayout testLayout = rootView.findViewById(id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.test_name;
      TextView testName = rootView.findViewById(id);
      if (testName == null) {
        break missingId;
      }

      id = R.id.test_time;
      TextView testTime = rootView.findViewById(id);
      if (testTime == null) {
        break missingId;
      }

      id = R.id.upcoming;
      TextView upcoming = rootView.findViewById(id);
      if (upcoming == null) {
        break missingId;
      }

      id = R.id.view_rank;
      TextView viewRank = rootView.findViewById(id);
      if (viewRank == null) {
        break missingId;
      }

      return new ThreeLayerTestItemBinding(root, attempt, courseName, icon,
          learn, liveBling, lock, root, practice, reAttempt, share, testEndtime, testLayout,
          testName, testTime, upcoming, viewRank);
    }
    // For example, with attempt, course_name and icon found but learn missing, the message names
    // learn, and a card already added to parent when attachToParent was true stays there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
