/*
 * Shows a list of notes straight from an ArrayList of NoteData, with no diffing. Each row shows an
 * optional title and the text from getQueryData(). Edit and delete buttons appear only for entries
 * of type "note". The buttons get NoteEditClickListener and NoteDeleteClickListener objects that
 * capture the item and its bind position. Those listeners fill noteListener from the context when
 * clicked.
 */
package app.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.courses.modal.NotesPDF.NoteData;

import java.util.ArrayList;

import app.courses.ui.callbacks.NoteActionListener;

public class NotesAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Read directly on each bind and by getItemCount, so changes to this list need a matching
     * notify call before the view reflects them.
     */
    public ArrayList<NoteData> notes;
    /**
     * Not set in this class; the click listeners assign it from context on each tap.
     */
    public NoteActionListener noteListener;

    public NotesAdapter(Context context, ArrayList<NoteData> notes) {
        this.context = context;
        this.notes = notes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_notes_item_adapter, parent, false);
        return new NoteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
        NoteData data = notes.get(position);

        // Matching is case-insensitive, so "Note" or "NOTE" also show the buttons. getType() must
        // not be null here.
        if (data.getType().equalsIgnoreCase("note")) {
            noteViewHolder.editButton.setVisibility(View.VISIBLE);
            noteViewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            noteViewHolder.editButton.setVisibility(View.GONE);
            noteViewHolder.deleteButton.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and "" as empty, so such titles hide the view instead
        // of showing blank text.
        if (!TextUtils.isEmpty(data.getTitle())) {
            noteViewHolder.titleView.setVisibility(View.VISIBLE);
            noteViewHolder.titleView.setText(data.getTitle());
        } else {
            noteViewHolder.titleView.setVisibility(View.GONE);
        }

        noteViewHolder.descView.setText(data.getQueryData());

        // Set click listeners
        noteViewHolder.editButton.setOnClickListener(new NoteEditClickListener(this,data,position));
        // The position passed here is the bind-time index; it is not updated if rows move without
        // being rebound.
        noteViewHolder.deleteButton.setOnClickListener(new NoteDeleteClickListener(this,data,position));
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public TextView titleView, descView;
        public CardView editButton, deleteButton;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        public NoteViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            editButton = itemView.findViewById(R.id.edit_btn);
            deleteButton = itemView.findViewById(R.id.delete_btn);
            titleView = itemView.findViewById(R.id.notes_title);
            descView = itemView.findViewById(R.id.notes_desc);
        }
    }
}
