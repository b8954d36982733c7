/*
 * Robolectric tests that go from a purchased course's concept page to the notes screen and then to
 * flashcards. Each next screen is reached the same way: follow takes the intent the previous
 * screen started, checks its target class and builds that screen visible. Text selection is
 * simulated. A SelectionMode carrying a real MenuBuilder is handed to the page, the menu's second
 * item is run, and the page's pending JavaScript callback is answered with the selected text as a
 * JSON string.
 */
package com.myapp.android.theme.activity;

import static com.myapp.android.theme.activity.SubCatActivityTest.find;
import static com.myapp.android.theme.activity.SubCatActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.courses.activity.MyNotesActivity;
import com.myapp.android.courses.activity.MyNotesSelectionActivity;
import com.myapp.android.webview.FlashcardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

/** A passage of a course's concept page kept as a note, the notes screen, and two notes as flashcards. */
@Config(qualifiers = "h1000dp")
public class NotesPathTest extends AppTest {

    @Before
    public void start() throws Exception {
        signIn();
        own("102");
    }

    /**
     * Consumes the next started intent, so each call must match exactly one startActivity from the
     * given screen; a wrong target fails the assertion before anything is built.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** The concept page row of the purchased course's content, opened. */
    private static Concept_newActivity conceptPage() {
        SubCatActivity course = SubCatActivityTest.openTile(SubCatActivityTest.courseIntent("102"), "BCS-102", "Course Content");
        View root = course.getWindow().getDecorView();
        Wait.until(() -> shows(root, "Banking awareness page"));
        click((View) find(root, "Banking awareness page").getParent());
        return follow(course, Concept_newActivity.class);
    }

    /** Selects text on the page and picks "Add to notes" from the selection's menu. */
    private static void addNote(Concept_newActivity page, String selected) {
        MenuBuilder menu = new MenuBuilder(page);
        page.onActionModeStarted(new SelectionMode(menu));
        // Runs the item at index 1, which addNote relies on being "Add to notes"; the page fills
        // the menu in onActionModeStarted just above.
        menu.performItemAction(menu.getItem(1), 0);
        // The selection comes back through evaluated JavaScript, so the text is passed wrapped in
        // quotes, the form a JSON string result takes.
        shadowOf(page.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + selected + "\"");
    }

    @Test
    public void aSelectedPassageBecomesANoteOnTheNotesScreen() {
        Concept_newActivity page = conceptPage();
        addNote(page, "Repo rate is set by the central bank.");
        MyNotesActivity notes = follow(page, MyNotesActivity.class);
        // The notes screen's course id joins two ids, both 102 here.
        assertEquals("102_102", notes.courseId);
        RecyclerView list = notes.findViewById(R.id.notes_list);
        View row = Views.row(list, 0);
        assertEquals("Banking awareness page", ((TextView) row.findViewById(R.id.notes_title)).getText().toString());
        assertEquals("Repo rate is set by the central bank.", ((TextView) row.findViewById(R.id.notes_desc)).getText().toString());
    }

    @Test
    public void twoSelectedNotesOpenAsFlashcards() {
        Concept_newActivity page = conceptPage();
        addNote(page, "CRR is the cash reserve ratio.");
        // Closes the first notes screen so the second add opens a fresh one; each follow consumes
        // one started intent.
        follow(page, MyNotesActivity.class).finish();
        addNote(page, "SLR is the statutory liquidity ratio.");
        MyNotesActivity notes = follow(page, MyNotesActivity.class);
        notes.findViewById(R.id.select_notes).performClick();
        MyNotesSelectionActivity selection = follow(notes, MyNotesSelectionActivity.class);
        RecyclerView list = selection.findViewById(R.id.notes_list);

        Views.row(list, 0).performClick();
        selection.doneButton.performClick();
        // With one note selected, done must start nothing.
        assertEquals(null, shadowOf(selection).getNextStartedActivity());
        Views.row(list, 1).performClick();
        selection.doneButton.performClick();
        FlashcardActivity cards = follow(selection, FlashcardActivity.class);
        // Two selected notes give two cards, and the second card holds the note that was added
        // last.
        assertEquals(2, cards.cards.size());
        assertEquals("SLR is the statutory liquidity ratio.", cards.cards.get(1).getDescription());
    }

    /** The floating menu of a text selection. */
    private static final class SelectionMode extends ActionMode {
        /**
         * Only getMenu returns real data; the other overrides satisfy ActionMode's abstract
         * methods with no-ops or null.
         */
        private final Menu menu;

        SelectionMode(Menu menu) {
            this.menu = menu;
        }

        @Override public void setTitle(CharSequence title) { }
        @Override public void setTitle(int resId) { }
        @Override public void setSubtitle(CharSequence subtitle) { }
        @Override public void setSubtitle(int resId) { }
        @Override public void setCustomView(View view) { }
        @Override public void invalidate() { }
        @Override public void finish() { }
        @Override public Menu getMenu() { return menu; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return null; }
    }
}
