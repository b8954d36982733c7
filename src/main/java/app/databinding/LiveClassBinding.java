/*
 * Binds the views of the live-class fragment layout: a loading bar, a list, a nested empty-state
 * layout and a swipe-refresh container under a FrameLayout root. inflate inflates with no parent
 * and hands the result to bind. bind looks up the required ids one after another and stops at the
 * first that is absent, throwing a NullPointerException that names it. Nothing is stored unless
 * every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.R;

public final class LiveClassBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView liveClassList;

  @NonNull
  public final EmptyStateBinding noDataFound;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final FrameLayout root;

  public LiveClassBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingProgress,
      @NonNull RecyclerView liveClassList, @NonNull EmptyStateBinding noDataFound,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.liveClassList = liveClassList;
    this.noDataFound = noDataFound;
    this.swipeContainer = swipeContainer;
    this.root = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes only take effect once the caller attaches the view somewhere.
    View root = inflater.inflate(R.layout.fragment_frament_liveclass, null, false);
    return bind(root);
  }

  @NonNull
  private static LiveClassBinding bind(@NonNull View rootView) {
    // Holds the id being checked so that the code after the labelled block can name whichever
    // lookup failed.
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = R.id.idPBLoading;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.liveclass;
      RecyclerView liveClassList = rootView.findViewById(id);
      if (liveClassList == null) {
        break missingId;
      }

      id = R.id.noDataFoundLayout;
      View noDataFound = rootView.findViewById(id);
      if (noDataFound == null) {
        break missingId;
      }
      // The empty-state view is wrapped in its own binding, so callers reach its children through
      // noDataFound rather than by id.
      EmptyStateBinding binding_noDataFound = EmptyStateBinding.bind(noDataFound);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-id message.
      return new LiveClassBinding((FrameLayout) rootView, loadingProgress, liveClassList,
          binding_noDataFound, swipeContainer);
    }
    // getResourceName gives the package:type/entry form, so a missing list yields a message ending
    // in id/liveclass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
