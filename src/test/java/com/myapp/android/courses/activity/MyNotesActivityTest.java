/*
 * Robolectric tests for MyNotesActivity that store a NoteList through PreferencesHelper, drive the
 * screen's rows and edit dialog, and then read the stored list back from the same helper. Each
 * test nulls PreferencesHelper.instance first, so getInstance creates a new helper instead of
 * reusing the one an earlier test left in the static field. The second test chains rename, delete
 * and select in that order, so each assertion depends on what the earlier steps did to both the
 * stored list and the adapter positions.
 */
package com.myapp.android.courses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.courses.modal.NotesPDF.NoteData;
import com.myapp.android.courses.modal.NotesPDF.NoteList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.PreferencesHelper;
import testutil.Screens;

/** The saved notes: a title edited and a note deleted stay so; the selection screen gets the notes. */
@RunWith(RobolectricTestRunner.class)
public class MyNotesActivityTest {
    /**
     * Builds a NoteData with only a title and its text, stored as query data; every other field
     * keeps whatever the no-arg constructor gives it.
     */
    private static NoteData note(String title, String text) {
        NoteData note = new NoteData();
        note.setTitle(title);
        note.setQueryData(text);
        return note;
    }

    @Test
    public void aSavedNoteOffersItsEditAndDeleteButtons() {
        // Cleared so that the save below and the activity share a helper created for this test.
        PreferencesHelper.instance = null;
        NoteList saved = new NoteList();
        saved.notes.add(note("Interest", "Simple interest is P*R*T/100"));
        // The list is saved before the activity is built, so it is already stored when setup runs
        // the creation lifecycle.
        PreferencesHelper.getInstance().saveNoteList(saved);
        MyNotesActivity activity = Robolectric.buildActivity(MyNotesActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.notes_list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out yet,
        // so the rows have to settle before they are read.
        Screens.settle();

        // Position 0 holds the only note saved above.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.edit_btn).isShown());
        assertTrue(row.findViewById(R.id.delete_btn).isShown());
    }

    @Test
    public void aNoteIsRenamedAndAnotherDeletedAndTheRestGoToTheSelection() {
        PreferencesHelper.instance = null;
        NoteList saved = new NoteList();
        saved.notes.add(note("Interest", "Simple interest is P*R*T/100"));
        saved.notes.add(note("Ratios", "a:b = ka:kb"));
        PreferencesHelper.getInstance().saveNoteList(saved);
        MyNotesActivity activity = Robolectric.buildActivity(MyNotesActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.notes_list);
        Screens.settle();

        // Opens the edit dialog for the first note, "Interest".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_btn).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.note_title)).setText(" Interest rules ");
        // The title was typed with a space on each side, and the check below expects "Interest
        // rules", so saving has to trim it.
        ShadowDialog.getLatestDialog().findViewById(R.id.save_note).performClick();
        // Settling after the save lets the adapter show the rename before row 1 is looked up.
        Screens.settle();
        // Row 1 is the second saved note, "Ratios"; deleting it leaves only the renamed note.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_btn).performClick();

        // Reading back through the helper checks what was stored, not what the adapter happens to
        // show.
        NoteList now = PreferencesHelper.getInstance().getNoteList();
        assertEquals(1, now.notes.size());
        assertEquals("Interest rules", now.notes.get(0).getTitle());

        // The delete must reach the adapter before the selection starts, so that the extra carries
        // one note and not two.
        Screens.settle();
        activity.findViewById(R.id.select_notes).performClick();
        Intent selection = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyNotesSelectionActivity.class.getName(), selection.getComponent().getClassName());
        // getSerializableExtra returns a Serializable; the cast to List<?> is only there to read
        // its size.
        assertEquals(1, ((java.util.List<?>) selection.getSerializableExtra("note_data")).size());
    }
}
