/*
 * Opens MyNotesSelectionActivity from MyNotesActivity, passing the current video, note data,
 * course id and tile id as extras.
 */
package app.courses.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.myapp.android.courses.activity.MyNotesActivity;
import com.myapp.android.courses.activity.MyNotesSelectionActivity;

public class OpenNoteSelectionListener implements View.OnClickListener {
    public final MyNotesActivity activity;

    public OpenNoteSelectionListener(MyNotesActivity myNotesActivity) {
        this.activity = myNotesActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MyNotesSelectionActivity.class);
        // Values are read from the activity at click time, not when the listener is built, so
        // later changes to those fields are carried over.
        intent.putExtra("video", this.activity.video);
        intent.putExtra("note_data", this.activity.noteData);
        intent.putExtra("course_id", this.activity.courseId);
        intent.putExtra("tile_id", this.activity.tileId);
        AppUtils.launchActivity(intent, this.activity);
    }
}
