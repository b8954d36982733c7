package app.courses.ui.callbacks;

import com.myapp.android.model.Courselist;

/**
 * Listener for when a course is clicked.
 */
public interface CourselistListener {

  /**
   * On course selected.
   */
  void onCourselistSelected(Courselist courselist);
}
