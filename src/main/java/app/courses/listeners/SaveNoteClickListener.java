/*
 * Click handler that saves an edited note title: the trimmed text goes into the NoteData, which is
 * sent to MyNotesActivity.updateNote as an "edit" at the stored position before the notes are
 * reloaded.
 */
package app.courses.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;
import com.myapp.android.courses.activity.MyNotesActivity;
import com.myapp.android.courses.modal.NotesPDF.NoteData;

public class SaveNoteClickListener implements View.OnClickListener {
    public final MyNotesActivity activity;
    public final EditText editText;
    public final NoteData noteData;
    public final int position;

    public SaveNoteClickListener(MyNotesActivity myNotesActivity, EditText editText, NoteData noteData, int i) {
        this.activity = myNotesActivity;
        this.editText = editText;
        this.noteData = noteData;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppUtils.hideKeyboard(this.activity);
        // Trimming strips outer whitespace, so "  Unit 2 " is saved as "Unit 2" and all-space
        // input as "".
        String trim = this.editText.getText().toString().trim();
        this.noteData.setTitle(TextUtils.isEmpty(trim) ? "" : trim);
        // The note object is changed in place before updateNote, which gets the same instance.
        this.activity.updateNote("edit", this.noteData, this.position);
        try {
            this.activity.refreshNotes();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
