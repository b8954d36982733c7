/*
 * Click handler for MyNotesSelectionActivity that walks the activity's notes list in order, turns
 * each selected note into an object with empty terms, its query data as description and a random
 * Q_id, and sends the array as a string extra named flash_data to FlashcardActivity.
 */
package app.courses.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.myapp.android.courses.activity.MyNotesSelectionActivity;
import com.myapp.android.courses.modal.NotesPDF.NoteData;
import com.myapp.android.webview.FlashcardActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;

/**
 * Gathers the selected notes into a JSON array and insists on at least two being chosen; the array
 * opens as flashcards.
 */
public class SubmitNoteSelectionListener implements View.OnClickListener {
    public final MyNotesSelectionActivity activity;

    public SubmitNoteSelectionListener(MyNotesSelectionActivity myNotesSelectionActivity) {
        this.activity = myNotesSelectionActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        JSONArray jSONArray = new JSONArray();
        ArrayList arrayList = new ArrayList();
        Iterator<NoteData> it = this.activity.notes.iterator();
        while (it.hasNext()) {
            NoteData next = it.next();
            if (next.isSelect()) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("terms", "");
                    jSONObject.put("description", next.getQueryData());
                    MyNotesSelectionActivity myNotesSelectionActivity = this.activity;
                    Objects.requireNonNull(myNotesSelectionActivity);
                    // nextInt(900000) yields 0 to 899999, so Q_id ranges over 100000 to 999999;
                    // two notes can draw the same value.
                    jSONObject.put("Q_id", new Random().nextInt(900000) + 100000);
                    jSONArray.put(jSONObject);
                    // Added to the list only after its JSON object is put, so a note whose object
                    // fails is left out of both and the count matches the array.
                    arrayList.add(next);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Zero or one selected note shows a short Snackbar (-1 is LENGTH_SHORT); two or more open
        // as flashcards.
        if (arrayList.size() < 2) {
            Snackbar.make(view, "Please select atleast two notes", -1).show();
        } else {
            // The array travels as JSON text, not as objects.
            AppUtils.launchActivity(new Intent(this.activity, FlashcardActivity.class).putExtra("flash_data", jSONArray.toString()), this.activity);
        }
    }
}
