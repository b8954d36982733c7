package app.courses.ui.callbacks;

import com.myapp.android.courses.modal.CourseWithCat;

/**
 * Listener for when a course is clicked.
 */
public interface CourseClickListener {

  /**
   * On course selected.
   *
   * @param course the course
   */
  void onCourseSelected(CourseWithCat course);
}
