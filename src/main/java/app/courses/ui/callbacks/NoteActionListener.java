package app.courses.ui.callbacks;

import com.myapp.android.courses.modal.NotesPDF.NoteData;

/**
 * Listener for when a note is updated/deleted.
 */
public interface NoteActionListener {

  /**
   * On note updated.
   *
   * @param note the note
   */
  void onNoteUpdated(NoteData note, int position);

  /**
   * On note deleted.
   *
   * @param note the note
   */
  void onNoteDeleted(NoteData note, int position);
}
