/*
 * Carries a RelativeLayout root and nineteen views as final fields. There is no bind or inflate,
 * so the caller passes all twenty through the constructor, which stores them without checks.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_test_serise; TestSeriseActivity looks its views up and builds it. */
public final class TestSeriseBinding {
  @NonNull public final RelativeLayout root;
  @NonNull public final Button btnClear;
  @NonNull public final LinearLayout btnLayout;
  @NonNull public final Button btnNext;
  @NonNull public final Button btnPrevious;
  @NonNull public final ImageView dark;
  @NonNull public final RelativeLayout headerLayout;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivChangeLang;
  @NonNull public final ImageView ivTimer;
  @NonNull public final LinearLayout llContainer;
  @NonNull public final RelativeLayout llTitle;
  @NonNull public final RelativeLayout parentTestLayout;
  @NonNull public final RecyclerView rvDots;
  @NonNull public final RecyclerView rvSection;
  @NonNull public final TextView sectionName;
  @NonNull public final RelativeLayout testQuestionContainer;
  @NonNull public final TextView timer;
  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar, so the view passed in must
   * be of that class.
   */
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView toolbarTitleTV;

  /**
   * Arguments follow field order, and several share a type: three Buttons, four RelativeLayouts
   * besides root, four ImageViews, two RecyclerViews and three TextViews. A swapped pair still
   * compiles and only shows up as the wrong view at run time.
   */
  public TestSeriseBinding(@NonNull RelativeLayout root, @NonNull Button btnClear,
      @NonNull LinearLayout btnLayout, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull ImageView dark, @NonNull RelativeLayout headerLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivChangeLang, @NonNull ImageView ivTimer,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout llTitle,
      @NonNull RelativeLayout parentTestLayout, @NonNull RecyclerView rvDots,
      @NonNull RecyclerView rvSection, @NonNull TextView sectionName,
      @NonNull RelativeLayout testQuestionContainer, @NonNull TextView timer,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitleTV) {
    this.root = root;
    this.btnClear = btnClear;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.dark = dark;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.ivChangeLang = ivChangeLang;
    this.ivTimer = ivTimer;
    this.llContainer = llContainer;
    this.llTitle = llTitle;
    this.parentTestLayout = parentTestLayout;
    this.rvDots = rvDots;
    this.rvSection = rvSection;
    this.sectionName = sectionName;
    this.testQuestionContainer = testQuestionContainer;
    this.timer = timer;
    this.toolbar = toolbar;
    this.toolbarTitleTV = toolbarTitleTV;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
