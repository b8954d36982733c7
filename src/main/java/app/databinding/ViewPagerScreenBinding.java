/*
 * Holds the views of a tabbed screen: a back icon, an empty-state section, a tab container with
 * its TabLayout, a title and a ViewPager2. Callers find the views themselves and pass them to the
 * constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ViewPagerScreenBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * A nested binding, so the empty-state views are reached through its own fields.
   */
  @NonNull
  public final NoDataFoundBinding emptyState;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * root keeps the separate root argument, while getRoot returns rootView, so the two can be
   * different views.
   */
  public ViewPagerScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView backIcon,
      @NonNull RelativeLayout content, @NonNull NoDataFoundBinding emptyState,
      @NonNull RelativeLayout root, @NonNull ViewPager2 viewPager,
      @NonNull RelativeLayout tabContainer, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.emptyState = emptyState;
    this.root = root;
    this.viewPager = viewPager;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
