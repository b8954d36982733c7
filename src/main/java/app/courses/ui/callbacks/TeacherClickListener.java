package app.courses.ui.callbacks;

import com.myapp.android.courses.modal.Teacher;

/**
 * Listener for when a teacher is clicked
 */
public interface TeacherClickListener {

  /**
   * On teacher selected.
   *
   * @param speaker the teacher
   * @param holderPos the holder pos
   */
  void onTeacherSelected(Teacher speaker, int holderPos);
}
