/*
 * Shows notes passed in as a serializable extra and lets the user pick among them. The nested
 * NotesAdapter binds each note's title and text into the notes item layout, hides the row's edit
 * and delete buttons, and gives the row a NoteSelectClickListener. The done button's
 * SubmitNoteSelectionListener is given the activity, and without the extra the list is empty.
 */
package com.myapp.android.courses.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.courses.modal.NotesPDF.NoteData;

import java.util.ArrayList;
import java.util.List;

import app.courses.listeners.NoteSelectClickListener;
import app.courses.listeners.SubmitNoteSelectionListener;

/** Picks notes of the notes screen (extra note_data): a tap marks a note, done submits the marked ones. */
public class MyNotesSelectionActivity extends AppCompatActivity {
    public List<NoteData> notes = new ArrayList<>();
    public Button doneButton;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes_selection);
        // The extra is read once to check it and again to cast it. When the extra is absent, the
        // empty ArrayList stays.
        if (getIntent().getSerializableExtra("note_data") != null)
            notes = (List<NoteData>) getIntent().getSerializableExtra("note_data");
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(new SubmitNoteSelectionListener(this));
        RecyclerView list = findViewById(R.id.notes_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list object as notes, not a copy.
        list.setAdapter(new NotesAdapter(this, notes));
    }

    /**
     * A static nested adapter for picking only, separate from app.course.adapter.NotesAdapter.
     */
    public static class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
        public final MyNotesSelectionActivity activity;
        public final List<NoteData> notes;

        public NotesAdapter(MyNotesSelectionActivity activity, List<NoteData> notes) {
            this.activity = activity;
            this.notes = notes;
        }

        @NonNull
        @Override
        public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NoteViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.my_notes_item_adapter, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
            NoteData note = notes.get(position);
            ((TextView) holder.itemView.findViewById(R.id.notes_title)).setText(note.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.notes_desc)).setText(note.getQueryData());
            // The edit and delete buttons are hidden on every bind, so a tap that selects is the
            // only action a row offers.
            holder.itemView.findViewById(R.id.edit_btn).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.delete_btn).setVisibility(View.GONE);
            // A new listener is made on each bind, tied to the row's holder and the note it shows
            // now.
            holder.itemView.setOnClickListener(new NoteSelectClickListener(holder, note));
        }

        @Override
        public int getItemCount() {
            return notes.size();
        }

        public static class NoteViewHolder extends RecyclerView.ViewHolder {
            /**
             * Keeps the holder's adapter, through which the activity and the notes list can be
             * reached.
             */
            public final NotesAdapter adapter;

            public NoteViewHolder(NotesAdapter adapter, View view) {
                super(view);
                this.adapter = adapter;
            }
        }
    }
}
