/*
 * Lazily created singleton over one private SharedPreferences file that stores user data, a note
 * list and a recent list as Gson JSON strings under fixed keys. Getters parse the stored JSON back
 * into objects, and savers serialize and commit through one shared editor. MyApp.appContext must
 * be non-null when getInstance first runs, because the constructor opens the file through it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.myapp.android.courses.modal.NotesPDF.NoteList;
import com.myapp.android.home.model.search.RecentList;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.utils.MyApp;

public class PreferencesHelper {
    public static PreferencesHelper instance = null;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferencesHelper() {
        preferences = MyApp.appContext.getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static PreferencesHelper getInstance() {
        if (instance == null) {
            instance = new PreferencesHelper();
        }
        return instance;
    }

    public Data getUserData() {
        String json = preferences.getString("user_logged_in", null);
        // A missing, empty or whitespace-only value gives null without a parse attempt.
        if (json != null && json.trim().length() > 0) {
            return new Gson().fromJson(json, Data.class);
        }
        return null;
    }

    public NoteList getNoteList() {
        String json = preferences.getString("note_data", null);
        if(json != null && json.trim().length() > 0) {
            return new Gson().fromJson(json, NoteList.class);
        }
        return null;
    }

    public void saveNoteList(NoteList list) {
        // Gson writes a null list as the text "null", which reads back as null.
        editor.putString("note_data", new Gson().toJson(list));
        // commit writes synchronously and returns only once the value is stored.
        editor.commit();
    }

    public RecentList getRecentList() {
        String json = preferences.getString("recent_data", null);
        if(json != null && json.trim().length() > 0) {
            return new Gson().fromJson(json, RecentList.class);
        }
        return null;
    }

    public void saveUserData(Data data) {
        // Overwrites any earlier user entry under the same key.
        editor.putString("user_logged_in", new Gson().toJson(data));
        editor.commit();
    }
}
