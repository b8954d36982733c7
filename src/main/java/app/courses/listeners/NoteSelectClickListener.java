/*
 * Toggles a note's selection in the notes picker and restyles the activity's done button: it gets
 * the solid rounded background while at least one note in the adapter's list is selected, and the
 * faded one when none are.
 */
package app.courses.listeners;

import android.view.View;
import android.widget.Button;

import com.myapp.android.R;
import com.myapp.android.courses.activity.MyNotesSelectionActivity;
import com.myapp.android.courses.modal.NotesPDF.NoteData;

import java.util.ArrayList;

/** The type Note select click listener. */
public class NoteSelectClickListener implements View.OnClickListener {

  public final MyNotesSelectionActivity.NotesAdapter.NoteViewHolder holder;

  public final NoteData note;

  /**
   * Instantiates a new Note select click listener.
   *
   * @param holder the holder
   * @param note the note data
   */
  public NoteSelectClickListener(MyNotesSelectionActivity.NotesAdapter.NoteViewHolder holder, NoteData note) {
    this.holder = holder;
    this.note = note;
  }

  @Override
  public void onClick(View v) {

    boolean bRecurring = false;
    // Flipping the flag first means the scan below already sees this tap's new state.
    if (note.isSelect()) {
      note.setSelect(false);

    } else {
      note.setSelect(true);
    }

    Button doneBtn = holder.adapter.activity.doneButton;
    // Stops at the first selected note; bRecurring only records whether any selection exists, so
    // deselecting the last selected note leaves it false and fades the button.
    for (NoteData item : holder.adapter.notes) {
      if (item.isSelect()) {
        bRecurring = true;
        break;
      }
    }
    ArrayList<NoteData> selectedList = new ArrayList<>();
    for (NoteData item : holder.adapter.notes) {
      if (item.isSelect()) {
        selectedList.add(item);
      }
    }

    if (bRecurring) {
      doneBtn.setBackground(
          holder.adapter.activity.getResources().getDrawable(R.drawable.bg_round_corners_button));

    } else {
      doneBtn.setBackground(
          holder
              .adapter
              .activity
              .getResources()
              .getDrawable(R.drawable.bg_round_corners_button_fade));
    }
  }
}
