/*
 * A Robolectric test that starts a local Backend, signs in, types queries into SearchActivity's
 * field, fires the keyboard's search action and reads back the texts of the course list.
 * MyApp.retrofit and PreferencesHelper.instance are nulled before use so the app creates new
 * instances for this run. The After method stops the backend and nulls retrofit again, so the next
 * test does not inherit them.
 */
package com.myapp.android.courses.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.myapp.android.R;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferencesHelper;
import backend.Backend;
import testutil.AppTest;
import testutil.Screens;
import testutil.Wait;

/** The search field's keyboard action lists the courses whose title matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private Backend backend;

    @After
    public void stop() {
        backend.stop();
        MyApp.retrofit = null;
    }

    @Test
    public void theKeyboardsSearchActionListsTheMatchingCourses() throws Exception {
        backend = Backend.start();
        // Cleared so the app builds a new retrofit instead of reusing a static one from an earlier
        // test.
        MyApp.retrofit = null;
        PreferencesHelper.instance = null;
        AppTest.signIn();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        EditText field = activity.findViewById(R.id.search_field);
        field.setText("Clerk");
        // onEditorAction fires the field's editor-action listener the same way the keyboard's
        // search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> Screens.texts(activity.findViewById(R.id.course_list)).contains("Bank Clerk Starter (Free)"));
        // A course whose title lacks "Clerk" must be filtered out.
        assertFalse(Screens.texts(activity.findViewById(R.id.course_list)).contains("Bank PO Complete Course"));

        field.setText("Nothing like this");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // submitList applies the empty list in the background, after the no-data view shows.
        Wait.until(() -> activity.findViewById(R.id.no_data_found_RL).getVisibility() == android.view.View.VISIBLE
                && Screens.texts(activity.findViewById(R.id.course_list)).isEmpty());
        // The list must stay empty once the wait above is over.
        assertTrue(Screens.texts(activity.findViewById(R.id.course_list)).isEmpty());
    }
}
