/*
 * Robolectric tests that drive SubCatActivity, the course host screen, along whole user paths and
 * then check what it shows or where its navigation lands. Each test signs in and may mark a course
 * owned. Some tests edit backend.data before opening the screen, so the screen loads that edited
 * data. Loading finishes asynchronously, so every check polls with Wait.until. Tabs are switched
 * through the view pager, and row clicks go through helpers shared with SubCatActivityTest.
 */
package com.myapp.android.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.utils.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

/** Course host jobs that run through the detail loaders, the result dialog's action and the start-screen picker. */
public class CourseHostJobsTest extends AppTest {

    /**
     * Runs the activity through setup and makes it visible, so its views are laid out and can be
     * found by their text; the instance stays live for the rest of the test.
     */
    private static SubCatActivity open(Intent intent) {
        return Robolectric.buildActivity(SubCatActivity.class, intent).setup().visible().get();
    }

    private static Intent course(String courseId) {
        return SubCatActivityTest.courseIntent(courseId);
    }

    /**
     * Moves the pager to page 1 with no smooth scroll, so the page these tests read for tiles, FAQ
     * and content is current at once instead of after an animation settles.
     */
    private static void includedTab(View root) {
        ((ViewPager2) root.findViewById(R.id.view_pager)).setCurrentItem(1, false);
    }

    @Test
    public void aCourseOpenedAgainFromItsStoredRowShowsItsTabs() throws Exception {
        signIn();
        View first = open(course("101")).getWindow().getDecorView();
        // The first open has to finish loading before the second starts, so the second open has
        // the stored course to begin from, which is the path this test exercises.
        Wait.until(() -> Views.shows(first, "About the course"));

        View again = open(course("101")).getWindow().getDecorView();
        // Both the course code line and the about text must appear, showing the header and the
        // detail body were both filled on the second open.
        Wait.until(() -> Views.shows(again, "Course Code: BPO-101") && Views.shows(again, "About the course"));
        includedTab(again);
        Wait.until(() -> Views.shows(again, "FAQ") && Views.shows(again, "Course Content"));
    }

    @Test
    public void aComboCourseShowsItsTilesUnderTheCombo() throws Exception {
        signIn();
        // Ownership matters here, because the final assertion expects the saved course to carry
        // is_purchased "1".
        own("105");
        SubCatActivity activity = open(course("105"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> Views.shows(root, "Course Code: BNK-105"));
        includedTab(root);
        Wait.until(() -> Views.shows(root, "Courses in this combo"));
        click(SubCatActivityTest.clickable(root, "Courses in this combo"));
        Wait.until(() -> Views.shows(root, "Bank PO Complete Course"));
        click(SubCatActivityTest.clickable(root, "Bank PO Complete Course"));
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.comboCourseDetailsFragment
                && Views.shows(root, "FAQ") && Views.shows(root, "Course Content"));
        // The flag is read from the course the activity saved after navigating into the combo
        // member, so it shows the owned state still holds on the member screen.
        assertEquals("1", activity.getSavedCourse().getIs_purchased());
    }

    @Test
    public void theCombosOwnRowOpensItsContentFetchedThenStored() throws Exception {
        signIn();
        own("105");
        // Finds course 105 in the fake backend data; if nothing matched, combo would stay null and
        // the tiles lookup below would throw a NullPointerException.
        JsonObject combo = null;
        for (JsonElement e : backend.data.getAsJsonArray("courses"))
            if (e.getAsJsonObject().get("course_id").getAsString().equals("105")) combo = e.getAsJsonObject();
        JsonObject self = new JsonObject();
        self.addProperty("id", "105");
        self.addProperty("title", "Banking Combo lessons");
        JsonArray tiles = combo.getAsJsonArray("tiles");
        // Adds the combo itself to its own first tile's list, so the combo list shows a row whose
        // id points back at course 105.
        tiles.get(0).getAsJsonObject().getAsJsonObject("meta").getAsJsonArray("list").add(self);
        JsonObject subject = new JsonObject();
        subject.addProperty("id", "9");
        subject.addProperty("title", "Quant for banks");
        JsonObject content = new JsonObject();
        content.addProperty("id", "1052");
        content.addProperty("tile_name", "Combo Content");
        content.addProperty("type", "content");
        content.addProperty("revert_api", "105#0");
        content.add("meta", new JsonObject());
        content.getAsJsonObject("meta").add("list", new JsonArray());
        content.getAsJsonObject("meta").getAsJsonArray("list").add(subject);
        // Appends a content-type tile holding one subject, so opening the self row should lead to
        // a subject screen that lists "Quant for banks".
        tiles.add(content);

        SubCatActivity activity = open(course("105"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> Views.shows(root, "Course Code: BNK-105"));
        includedTab(root);
        Wait.until(() -> Views.shows(root, "Courses in this combo"));
        click(SubCatActivityTest.clickable(root, "Courses in this combo"));
        Wait.until(() -> Views.shows(root, "Banking Combo lessons"));
        // Searching only inside combo_list picks that list's row rather than any other view with
        // the same text.
        click(SubCatActivityTest.clickable(root.findViewById(R.id.combo_list), "Banking Combo lessons"));
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.subjectFragment
                && Views.shows(root, "Quant for banks"));

        // The detail is stored under a key that joins two ids, both 105 here because the row
        // points at the combo itself, and it is kept per signed-in user.
        assertNotNull(MyAppRoom.getAppDatabase().getDownloadDao().getCourseDetail("105_105", MyApp.userId));
        // Going back and opening the same row again must reach the subject screen a second time,
        // now with the detail already stored.
        activity.navController.popBackStack();
        Wait.until(() -> Views.shows(root, "Banking Combo lessons"));
        click(SubCatActivityTest.clickable(root.findViewById(R.id.combo_list), "Banking Combo lessons"));
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.subjectFragment);
    }

    @Test
    public void aBatchFromTheLibraryListsItsCourses() throws Exception {
        signIn();
        // The isBatch flag and a course name send the screen down the batch path, which the test
        // expects to end on the combo fragment listing the batch's courses.
        SubCatActivity activity = open(course("203").putExtra("isBatch", true).putExtra("course_name", "Chemistry batch 2025"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> Views.shows(root, "Class 10 Science"));
        assertEquals(R.id.comboFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aFailedPaymentIsReportedAndAnEnrolmentReopensTheCourse() throws Exception {
        signIn();
        SubCatActivity paid = open(course("101"));
        Wait.until(() -> paid.binding.purchaseLayout.mainBuyNow.getVisibility() == View.VISIBLE);
        click(paid.binding.purchaseLayout.purchaseNow);
        Wait.until(() -> paid.navController.getCurrentDestination().getId() == R.id.coursePurchaseFragment);
        click(paid.binding.purchaseLayout.purchaseNow);
        // A non-empty pre-transaction id shows the order exists before the payment failure is
        // simulated.
        Wait.until(() -> !paid.getPreTransactionId().isEmpty());
        // Calls the payment-error callback directly with code 0 and message "cancelled", in place
        // of a real checkout result.
        paid.onPaymentError(0, "cancelled");
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit));
        JsonObject order = backend.data.getAsJsonArray("payments").get(0).getAsJsonObject();
        Wait.until(() -> order.get("status").getAsString().equals("failed"));
        // The error message ends up in the stored order's post_transaction_id field.
        assertEquals("cancelled", order.get("post_transaction_id").getAsString());

        SubCatActivity free = open(course("102"));
        Wait.until(() -> free.binding.purchaseLayout.mainBuyNow.getVisibility() == View.VISIBLE);
        // Course 102 is added through addLibrary; confirming the success dialog must restart the
        // course screen with a direct-open intent for the same id.
        click(free.binding.purchaseLayout.addLibrary);
        String added = free.getString(R.string.courseaddedtoyourzone);
        Wait.until(() -> Views.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), added));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit));
        Intent reopened = shadowOf(free).getNextStartedActivity();
        assertEquals(SubCatActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("102", reopened.getStringExtra("course_id_main"));
        assertTrue(reopened.getBooleanExtra("direct_course_open", false));
    }

    @Test
    public void aSingleTopCategoryOpensItsFirstSubCategorysCourses() throws Exception {
        signIn();
        JsonArray categories = backend.data.getAsJsonArray("all_cat");
        // Removing SSC leaves a single top category, which is the case under test; the break is
        // needed because continuing the for-each after remove would throw a
        // ConcurrentModificationException from the array's iterator.
        for (JsonElement e : categories)
            if (e.getAsJsonObject().get("name").getAsString().equals("SSC")) { categories.remove(e); break; }
        // The intent carries only a title and no course id, so the screen starts from its category
        // picker.
        SubCatActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("title", "Banking"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> activity.navController.getCurrentDestination() != null
                && Views.shows(root, "Bank PO Complete Course"));
        assertEquals(R.id.subCatCourseFragment, activity.navController.getCurrentDestination().getId());
    }
}
