/*
 * Handles a tap on a note's edit button. It resolves the adapter's context as a
 * NoteActionListener, stores it on the adapter, and passes the bound note and its bind-time
 * position to onNoteUpdated. A context that does not implement NoteActionListener makes the cast
 * throw ClassCastException.
 */
package app.course.adapter;

import android.view.View;

import com.myapp.android.courses.modal.NotesPDF.NoteData;

import app.courses.ui.callbacks.NoteActionListener;

public class NoteEditClickListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final NoteData course;
    public final int position;
    public NoteEditClickListener(NotesAdapter adapter, NoteData course, int position) {
        this.adapter = adapter;
        this.course = course;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

            // Casting null yields null, so the guard below only catches a null context.
            adapter.noteListener  = (NoteActionListener)adapter.context;
            if(adapter.noteListener !=null){
                adapter.noteListener.onNoteUpdated(course,position);
            }

    }
}
