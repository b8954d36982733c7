/*
 * Drives the live-test list screen under Robolectric. It signs in, waits until the first list
 * fragment has bound its first row, taps that row's attempt button and checks the instructions
 * dialog that opens: two section tabs in order and the question count shown. It then recreates the
 * activity with the dialog still open and waits until the rebuilt screen shows the test's title
 * again. signIn and click are inherited from AppTest.
 */
package app.quiz.instruction;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.myapp.android.R;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

/** The instructions popup of a live test lists the paper's sections, one tab and page each. */
public class InstructionSectionsTest extends AppTest {
    @Test
    public void theInstructionsShowOneTabPerSection() throws Exception {
        signIn();
        ActivityController<MyAppLiveTestActivity> screen = Robolectric.buildActivity(MyAppLiveTestActivity.class).setup().visible();
        MyAppLiveTestActivity tests = screen.get();
        // The list loads asynchronously, so wait until the fragment tagged "f0" exists and its
        // RecyclerView has a bound holder at position 0; reading the holder earlier would give
        // null.
        Wait.until(() -> tests.getSupportFragmentManager().findFragmentByTag("f0") != null
                && ((RecyclerView) tests.getSupportFragmentManager().findFragmentByTag("f0").requireView()
                .findViewById(R.id.liveclass)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = tests.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.liveclass);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attempt));

        // The dialog appears after the tap's work has run, so wait for both the dialog and its tab
        // layout before reading them.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tab_layout) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        TabLayout tabs = popup.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Arithmetic", tabs.getTabAt(0).getText().toString());
        assertEquals("Reasoning", tabs.getTabAt(1).getText().toString());
        // The page content can be inflated later than the tabs. The first noOfQueTv found in the
        // dialog is read, and "2" matches the two questions of the first section.
        Wait.until(() -> popup.findViewById(R.id.noOfQueTv) != null);
        assertEquals("2", ((TextView) popup.findViewById(R.id.noOfQueTv)).getText().toString());

        // Turning the phone with the popup open rebuilds the screen, and its tests show again.
        screen.recreate();
        // After recreate, screen.get() returns the new activity; the old reference in tests points
        // at the destroyed one.
        Wait.until(() -> Views.shows(screen.get().getWindow().getDecorView(), "Weekly Maths Live Test"));
    }
}
