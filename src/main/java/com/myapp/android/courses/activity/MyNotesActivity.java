/*
 * Lists the notes kept by PreferencesHelper and keeps the list on screen in step with the stored
 * one. refreshNotes reloads the stored NoteList and builds a new NotesAdapter over it. updateNote
 * changes noteData in place and writes the whole list back. An edit goes through a dialog whose
 * save button runs SaveNoteClickListener and then closes it, while a delete is written at once and
 * followed by a reload. The video, course_id and tile_id extras are kept in public fields.
 */
package com.myapp.android.courses.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.courses.modal.NotesPDF.NoteData;
import com.myapp.android.courses.modal.NotesPDF.NoteList;

import java.util.ArrayList;

import app.course.adapter.NotesAdapter;
import app.courses.listeners.OpenNoteSelectionListener;
import app.courses.listeners.RefreshNotesClickListener;
import app.courses.listeners.SaveNoteClickListener;
import app.courses.ui.callbacks.NoteActionListener;
import app.util.PreferencesHelper;

/**
 * The user's notes (kept by PreferencesHelper under "note_data"): a note's title can be edited and
 * a note deleted; the select button opens the selection screen with them.
 */
public class MyNotesActivity extends AppCompatActivity implements NoteActionListener {
    public String video;
    public ArrayList<NoteData> noteData = new ArrayList<>();
    public String courseId;
    public String tileId;
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes);
        video = getIntent().getStringExtra("video");
        courseId = getIntent().getStringExtra("course_id");
        tileId = getIntent().getStringExtra("tile_id");
        list = findViewById(R.id.notes_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.refresh).setOnClickListener(new RefreshNotesClickListener(this));
        findViewById(R.id.select_notes).setOnClickListener(new OpenNoteSelectionListener(this));
        refreshNotes();
    }

    /** Shows the notes as they are saved now. */
    public void refreshNotes() {
        NoteList saved = PreferencesHelper.getInstance().getNoteList();
        // A missing stored list becomes an empty one. Otherwise noteData is the stored list object
        // itself, so the adapter and updateNote share it.
        noteData = saved == null ? new ArrayList<>() : saved.notes;
        list.setAdapter(new NotesAdapter(this, noteData));
    }

    /** Saves the note at the position ("edit") or removes it ("delete"). */
    public void updateNote(String action, NoteData note, int position) {
        // position indexes noteData, and any action other than "edit" removes the entry. An index
        // outside the list throws.
        if ("edit".equals(action)) noteData.set(position, note);
        else noteData.remove(position);
        // The whole current list replaces the stored one, not only the changed note.
        NoteList saved = new NoteList();
        saved.notes = noteData;
        PreferencesHelper.getInstance().saveNoteList(saved);
    }

    /** The note's edit form: its title, saved by the save button. */
    @Override
    public void onNoteUpdated(NoteData note, int position) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_edit_note);
        EditText title = dialog.findViewById(R.id.note_title);
        title.setText(note.getTitle());
        SaveNoteClickListener save = new SaveNoteClickListener(this, title, note, position);
        // Wraps the listener so that the dialog closes only after the save has run.
        dialog.findViewById(R.id.save_note).setOnClickListener(v -> {
            save.onClick(v);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onNoteDeleted(NoteData note, int position) {
        updateNote("delete", note, position);
        // The reload builds a new adapter from storage, so the removed row disappears.
        refreshNotes();
    }
}
