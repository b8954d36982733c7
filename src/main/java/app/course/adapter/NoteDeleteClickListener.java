/*
 * Handles a tap on a note's delete button. It casts the adapter's context to NoteActionListener,
 * stores the result in the adapter's noteListener, and reports the note and the position captured
 * at bind time through onNoteDeleted. The context must implement NoteActionListener, or the cast
 * throws ClassCastException.
 */
package app.course.adapter;

import android.view.View;

import com.myapp.android.courses.modal.NotesPDF.NoteData;

import app.courses.ui.callbacks.NoteActionListener;

public class NoteDeleteClickListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final NoteData course;
    public final int position;

    public NoteDeleteClickListener(NotesAdapter adapter, NoteData course, int position) {
        this.adapter = adapter;
        this.course = course;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reassigned on every click; the null check below only skips when the context itself is
        // null.
        adapter.noteListener  = (NoteActionListener)adapter.context;
        if(adapter.noteListener !=null){
            adapter.noteListener.onNoteDeleted(course,position);
        }

    }
}
