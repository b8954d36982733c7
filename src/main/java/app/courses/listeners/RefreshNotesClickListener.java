/*
 * Click handler that hides the keyboard and then asks MyNotesActivity to reload its notes.
 */
package app.courses.listeners;

import android.view.View;

import app.util.AppUtils;
import com.myapp.android.courses.activity.MyNotesActivity;

public class RefreshNotesClickListener implements View.OnClickListener {
    public final MyNotesActivity activity;

    public RefreshNotesClickListener(MyNotesActivity myNotesActivity) {
        this.activity = myNotesActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppUtils.hideKeyboard(this.activity);
        try {
            this.activity.refreshNotes();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
