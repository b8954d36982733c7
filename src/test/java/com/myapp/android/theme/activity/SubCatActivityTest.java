/*
 * Browses courses on SubCatActivity against a local Backend whose JSON data the tests edit before
 * opening a screen. Setup resets the shared Retrofit and PreferencesHelper singletons, keeps the
 * click gate on and signs in; teardown stops the backend and resets the Room test database.
 * Helpers search the view tree by exact text (shows, find, clickable) and tap as a user does
 * through click, which advances the looper clock after each tap. The tests follow a screen through
 * its navigation destinations, free and paid purchases, coupons, search, follows, tiles, combos
 * and the profile form, and check backend records and cached rows afterwards.
 */
package com.myapp.android.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.profile.ProfileActivity;
import com.myapp.android.profile.ProfileActivityNew;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.CourseDetailTable;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.room.RoomTest;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.sync.ApiService;
import app.ui.DebouncedClickListener;
import app.util.EncryptionUtils;
import app.util.PreferencesHelper;
import backend.Backend;
import testutil.AppTest;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class SubCatActivityTest {
    /**
     * The backend's mutable JSON data is read by purchased() and edited by own() and by tests
     * before they open a screen.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        MyApp.retrofit = null;
        // Cleared before sign-in so a helper instance from an earlier test, such as one holding an
        // emptied email, is not reused.
        PreferencesHelper.instance = null;
        // The gate stays on in these tests, which is why click() advances the clock after every
        // tap.
        DebouncedClickListener.enabled = true;
        AppTest.signIn();
    }

    @After
    public void stop() {
        backend.stop();
        MyApp.retrofit = null;
        // Resets the database so that course rows cached by one test, such as an is_purchased of
        // "1", do not reach the next test.
        RoomTest.reset();
    }

    /**
     * A depth-first search that matches the whole text exactly through contentEquals. It stops at
     * the first view that is not VISIBLE, so a GONE or INVISIBLE group hides all its children.
     * Only the views from root down are checked, not root's ancestors.
     */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * setup() runs create, start and resume, and visible() attaches the window so the decor view
     * has content. The controller is dropped, so tests that recreate the screen build their own.
     */
    private static SubCatActivity open(Intent intent) {
        ActivityController<SubCatActivity> controller = Robolectric.buildActivity(SubCatActivity.class, intent).setup().visible();
        return controller.get();
    }

    /** Opens the course screen, goes to its tiles tab once its code shows and taps the tile. */
    public static SubCatActivity openTile(Intent course, String code, String tile) {
        SubCatActivity activity = open(course);
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> shows(root, "Course Code: " + code));
        ((androidx.viewpager2.widget.ViewPager2) root.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        Wait.until(() -> shows(root, tile));
        click(clickable(root, tile));
        return activity;
    }

    @Test
    public void aHomeTabShowsItsCategoriesCourses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("revert_api", "all_courses").putExtra("title", "All Courses");
        SubCatActivity activity = open(intent);
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> shows(root, "Bank PO Complete Course"));
        assertTrue(shows(root, "Bank Clerk Starter (Free)"));
    }

    @Test
    public void aFirstMasterCategoryWithOneChildlessCategoryStartsAtHome() {
        // "School" comes first; its only category, Class 10, has no sub-categories.
        backend.data.getAsJsonArray("master_cat").remove(0);
        SubCatActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class).putExtra("title", "School"));
        // The destination is null until the navigation graph has been set, so wait before reading
        // its id.
        Wait.until(() -> activity.navController.getCurrentDestination() != null);
        assertEquals(R.id.homeFragment, activity.navController.getCurrentDestination().getId());
    }

    /** A tap as the user makes it; later taps pass once the app's click gate reopens. */
    static void click(View view) {
        view.performClick();
        // 1100 ms of looper time runs the work the tap posted and keeps the next tap at least 1.1
        // s after this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Unlike shows(), this ignores visibility and returns the first match depth-first, or null
     * when no TextView has exactly that text.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The nearest clickable view around the text. */
    static View clickable(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** Whether the backend holds the signed-in user's purchase of the course. */
    private boolean purchased(String courseId) {
        for (com.google.gson.JsonElement p : backend.data.getAsJsonArray("purchases"))
            if (p.getAsJsonObject().get("user_id").getAsString().equals(MyApp.userId)
                    && p.getAsJsonObject().get("course_id").getAsString().equals(courseId)) return true;
        return false;
    }

    /** The course screen as a course row opens it. */
    public static Intent courseIntent(String courseId) {
        // Empty parent id and name leave the screen to load the course details by id alone.
        return new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("direct_course_open", true).putExtra("course_id_main", courseId)
                .putExtra("course_parent_id", "").putExtra("course_name", "");
    }

    @Test
    public void aCourseOfTheListOpensItsDetailWithItsPrice() {
        SubCatActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("revert_api", "all_courses"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> shows(root, "Bank PO Complete Course"));
        click(clickable(root, "Bank PO Complete Course"));
        Wait.until(() -> shows(root, "Course Code: BPO-101"));
        assertEquals(R.id.courseDetailsFragment, activity.navController.getCurrentDestination().getId());
        assertTrue(shows(activity.binding.purchaseLayout.getRoot(), "Purchase now"));
        // The price is matched as the whole displayed string, currency sign and suffix included.
        assertTrue(shows(activity.binding.purchaseLayout.getRoot(), "₹ 589 /-"));
    }

    @Test
    public void freeEnrolmentMarksTheCoursePurchased() {
        SubCatActivity activity = open(courseIntent("102"));
        View root = activity.getWindow().getDecorView();
        // mainBuyNow becoming visible marks that the course detail has loaded and the purchase
        // buttons can be tapped.
        Wait.until(() -> activity.binding.purchaseLayout.mainBuyNow.getVisibility() == View.VISIBLE);
        click(activity.binding.purchaseLayout.addLibrary);
        String added = activity.getString(R.string.courseaddedtoyourzone);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), added));
        assertTrue(purchased("102"));
        // The cached row is looked up by "_" plus the course id, and by the user id.
        CourseDetailTable cached = MyAppRoom.getAppDatabase().getDownloadDao().getCourseDetail("_102", MyApp.userId);
        assertEquals("1", cached.getIs_purchased());
    }

    @Test
    public void aPaidCourseIsNotEnrolledForFree() {
        SubCatActivity activity = open(courseIntent("101"));
        Wait.until(() -> activity.binding.purchaseLayout.mainBuyNow.getVisibility() == View.VISIBLE);
        // Calls startPurchase directly on the loaded paid course 101 rather than through a button.
        // The toast and the unchanged purchases show that the backend refused it.
        activity.startPurchase(activity.currentCourse);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This course is not free", ShadowToast.getTextOfLatestToast());
        assertFalse(purchased("101"));
    }

    @Test
    public void aPurchaseWithoutNameOrEmailGoesToTheProfileFirst() {
        Data user = PreferencesHelper.getInstance().getUserData();
        // An emptied email is saved before the screen opens, so the purchase tap meets a profile
        // without an email.
        user.setEmail("");
        PreferencesHelper.getInstance().saveUserData(user);
        SubCatActivity activity = open(courseIntent("102"));
        Wait.until(() -> activity.binding.purchaseLayout.mainBuyNow.getVisibility() == View.VISIBLE);
        click(activity.binding.purchaseLayout.addLibrary);
        // Read without waiting: the start is already recorded within click()'s looper idle.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivityNew.class.getName(), next.getComponent().getClassName());
        assertFalse(purchased("102"));
    }

    /**
     * Builds a wildcard-tab intent whose revert_api is "tab_" plus the id, so each tab id selects
     * its own backend data.
     */
    private static Intent tabIntent(String tabId) {
        return new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("is_wild", true).putExtra("tab_id", tabId).putExtra("tab_type", "9")
                .putExtra("tab_name", "Tab " + tabId).putExtra("revert_api", "tab_" + tabId);
    }

    @Test
    public void aWildcardTabOpensTheScreenItsTilesCallFor() {
        // One tile whose revert_api skip field is "0": its subjects.
        SubCatActivity single = open(tabIntent("6"));
        Wait.until(() -> single.navController.getCurrentDestination() != null
                && shows(single.getWindow().getDecorView(), "Quantitative Aptitude"));
        assertEquals(R.id.wildCourseSubjectFragment, single.navController.getCurrentDestination().getId());

        // Several tiles: the tile list.
        SubCatActivity several = open(tabIntent("8"));
        Wait.until(() -> several.navController.getCurrentDestination() != null
                && shows(several.getWindow().getDecorView(), "Reasoning Tests"));
        assertEquals(R.id.wildCourseTileFragment, several.navController.getCurrentDestination().getId());

        // A tab without a course still gets a start screen, showing that there is nothing in it.
        SubCatActivity none = open(tabIntent("99"));
        Wait.until(() -> none.navController.getCurrentDestination() != null);
        assertEquals(R.id.wildCourseSubjectFragment, none.navController.getCurrentDestination().getId());
        Wait.until(() -> shows(none.getWindow().getDecorView(), none.getString(R.string.no_item_found_in_wild_course)));
    }

    @Test
    public void aPaidPurchaseCompletesOnlyWithThePaymentsSuccess() {
        SubCatActivity activity = open(courseIntent("101"));
        Wait.until(() -> activity.binding.purchaseLayout.mainBuyNow.getVisibility() == View.VISIBLE);
        // The first tap navigates to the purchase fragment, and the second tap on the same button
        // there starts the payment.
        click(activity.binding.purchaseLayout.purchaseNow);
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.coursePurchaseFragment);
        click(activity.binding.purchaseLayout.purchaseNow);
        // A pre-transaction id exists once the payment has started. The purchase is only recorded
        // on success, so it is still absent here.
        Wait.until(() -> !activity.getPreTransactionId().isEmpty());
        assertFalse(purchased("101"));

        // The payment callbacks are called directly, as a payment SDK would call them; code 0 with
        // "cancelled" stands for a failed payment.
        activity.onPaymentError(0, "cancelled");
        String failed = activity.getString(R.string.paymentfailed);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), failed));
        assertFalse(purchased("101"));

        // A success on the same activity after a failure still completes the purchase and marks
        // the cached row purchased.
        activity.onPaymentSuccess("pay_test_1");
        String paid = activity.getString(R.string.paymentsuccessfull);
        Wait.until(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), paid));
        assertTrue(purchased("101"));
        assertEquals("1", MyAppRoom.getAppDatabase().getDownloadDao().getCourseDetail("_101", MyApp.userId).getIs_purchased());
    }

    @Test
    public void searchAsksAtEveryThirdCharacterAndShowsTheMatches() {
        SubCatActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("search_content", "1"));
        View root = activity.getWindow().getDecorView();
        android.widget.SearchView search = root.findViewById(R.id.searchView);
        // Two characters send no query, so after 1 s the list stays empty. Three ("Ban") do send
        // one, and "Banxyz" at six characters sends another that matches nothing and brings up the
        // no-data view.
        search.setQuery("Ba", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shows(root, "Bank PO Complete Course"));
        search.setQuery("Ban", false);
        Wait.until(() -> shows(root, "Bank PO Complete Course"));
        assertTrue(shows(root, "Bank Clerk Starter (Free)"));
        assertFalse(shows(root, "SSC CGL Test Series"));
        search.setQuery("Banxyz", false);
        Wait.until(() -> root.findViewById(R.id.no_data_found_RL).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anotherCategoryShowsItsCoursesAndATeacherCanBeFollowed() {
        SubCatActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("revert_api", "all_courses"));
        View root = activity.getWindow().getDecorView();
        // Waiting for both the course and the teacher shows that the category's courses and its
        // teachers have both loaded.
        Wait.until(() -> shows(root, "Bank PO Complete Course") && shows(root, "Asha Rao"));
        // The first view with the text "Follow" is tapped, and exactly one follow record must
        // result.
        click(clickable(root, "Follow"));
        Wait.until(() -> shows(root, "Following"));
        assertEquals(1, backend.data.getAsJsonArray("follows").size());

        click(clickable(root, "SSC"));
        Wait.until(() -> shows(root, "SSC CGL Test Series"));
        assertFalse(shows(root, "Bank PO Complete Course"));
    }

    @Test
    public void anotherMasterCategoryShowsItsOwnTeachersAndOneWithoutCategoriesKeepsTheScreen() {
        // A third master category with no categories is added to the backend data before the
        // screen loads it.
        com.google.gson.JsonObject languages = new com.google.gson.JsonObject();
        languages.addProperty("id", "3");
        languages.addProperty("cat", "Languages");
        backend.data.getAsJsonArray("master_cat").add(languages);
        SubCatActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("revert_api", "all_courses"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> shows(root, "Asha Rao"));

        // Switching to the School master category swaps the teacher list, from Asha Rao to Vikram
        // Sen.
        click(clickable(root, "School"));
        Wait.until(() -> shows(root, "Vikram Sen"));
        assertFalse(shows(root, "Asha Rao"));

        // a master category with no categories of its own yet
        click(clickable(root, "Languages"));
        // Checked with no wait: tapping a master category without categories keeps the same
        // destination and shows its name.
        assertEquals(R.id.allCourseContentFragment, activity.navController.getCurrentDestination().getId());
        assertTrue(shows(root, "Languages"));
    }

    @Test
    public void viewAllListsTheSubCategoryAndOpensACourse() {
        SubCatActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("revert_api", "all_courses"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> shows(root, "Bank Clerk"));
        // The "Bank Clerk" label's direct parent is taken as the row that holds its view-all
        // button.
        View bankClerkRow = (View) find(root, "Bank Clerk").getParent();
        click(bankClerkRow.findViewById(R.id.tv_view_all));
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.subCatCourseFragment
                && shows(root, "Bank Clerk Starter (Free)"));
        assertFalse(shows(root, "Bank PO Complete Course"));
        click(clickable(root, "Bank Clerk Starter (Free)"));
        Wait.until(() -> shows(root, "Course Code: BCS-102"));
        assertTrue(shows(activity.binding.purchaseLayout.getRoot(), "Add to library"));
    }

    @Test
    public void theDetailTabsShowTheOverviewAndTheTilesThatOpenTheirScreens() {
        SubCatActivity activity = open(courseIntent("101"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> shows(root, "Course Code: BPO-101") && shows(root, "About the course"));
        ((androidx.viewpager2.widget.ViewPager2) root.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        Wait.until(() -> shows(root, "FAQ") && shows(root, "Course Content"));
        // Overview appears on the first tab, not among the tiles of the second.
        assertFalse(shows(root.findViewById(R.id.tiles_rv), "Overview"));
        click(clickable(root, "FAQ"));
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.courseFaqFragment
                && shows(root, "How long is the course valid?"));
    }

    /** The user owns the course, as after a purchase. */
    private void own(String courseId) {
        com.google.gson.JsonObject owned = new com.google.gson.JsonObject();
        owned.addProperty("user_id", MyApp.userId);
        owned.addProperty("course_id", courseId);
        backend.data.getAsJsonArray("purchases").add(owned);
    }

    @Test
    public void anUnpurchasedVideoTileListsItsFreeAndLockedRows() {
        // deepCopy leaves the first content row untouched. The copy gets a new id, is_free "0" and
        // no remaining_time, which makes it a locked row.
        com.google.gson.JsonObject locked = backend.data.getAsJsonArray("contents").get(0).getAsJsonObject().deepCopy();
        locked.addProperty("id", "9004");
        locked.addProperty("title", "Percentages, part 2");
        locked.addProperty("is_free", "0");
        locked.remove("remaining_time");
        backend.data.getAsJsonArray("contents").add(locked);
        SubCatActivity activity = open(courseIntent("101"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> shows(root, "Course Code: BPO-101"));
        ((androidx.viewpager2.widget.ViewPager2) root.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        Wait.until(() -> shows(root, "Videos"));
        click(clickable(root, "Videos"));
        Wait.until(() -> shows(root, "Percentages, part 1") && shows(root, "Percentages, part 2"));
        // The lock gate: a locked row of an unpurchased course asks for the purchase.
        click((View) find(root, "Percentages, part 2").getParent());
        assertEquals(activity.getString(R.string.accesscontentcoursepurchase), ShadowToast.getTextOfLatestToast());
        // null means no activity was started: the lock shows a toast instead of opening the
        // content.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPurchasedCoursesContentTileListsItsContent() {
        own("102");
        // The controller is kept so the screen can be recreated below.
        ActivityController<SubCatActivity> screen = Robolectric.buildActivity(SubCatActivity.class, courseIntent("102")).setup().visible();
        SubCatActivity activity = screen.get();
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> shows(root, "Course Code: BCS-102"));
        // An owned course hides the purchase bar.
        assertEquals(View.GONE, activity.binding.purchaseLayout.mainBuyNow.getVisibility());
        ((androidx.viewpager2.widget.ViewPager2) root.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        Wait.until(() -> shows(root, "Course Content"));
        click(clickable(root, "Course Content"));
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.myAppSeconLayer
                && shows(root, "Clerk exam pattern"));
        assertFalse(shows(root, "Percentages, part 1"));
        assertEquals("Bank Clerk Starter (Free)", activity.binding.toolbarTitleTV.getText().toString());

        // Turning the phone rebuilds the screen on the same page.
        screen.recreate();
        // screen.get() returns the rebuilt activity, whose navigation must be back on the same
        // destination.
        Wait.until(() -> screen.get().navController.getCurrentDestination().getId() == R.id.myAppSeconLayer);
    }

    @Test
    public void aCouponThatCoversThePriceEnrolsForFreeAndAWrongOneIsRefused() {
        SubCatActivity activity = open(courseIntent("101"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> activity.binding.purchaseLayout.mainBuyNow.getVisibility() == View.VISIBLE);
        click(activity.binding.purchaseLayout.purchaseNow);
        // Also waits for the coupon field, which only exists once the purchase fragment's view is
        // shown.
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.coursePurchaseFragment
                && root.findViewById(R.id.enterCouponCOde) != null);
        android.widget.EditText code = root.findViewById(R.id.enterCouponCOde);

        // A code the backend does not know is refused with a toast, and the paid purchase button
        // stays visible.
        code.setText("NOPE");
        click(root.findViewById(R.id.apply_btn));
        Wait.until(() -> "This coupon is not valid for the course".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.binding.purchaseLayout.purchaseNow.getVisibility());

        // A coupon that covers the whole price turns the purchase into a free add to library,
        // which records the purchase.
        code.setText("FULLFREE");
        click(root.findViewById(R.id.apply_btn));
        Wait.until(() -> activity.binding.purchaseLayout.addLibrary.getVisibility() == View.VISIBLE);
        click(activity.binding.purchaseLayout.addLibrary);
        String added = activity.getString(R.string.courseaddedtoyourzone);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), added));
        assertTrue(purchased("101"));
    }

    @Test
    public void aPurchasedCombosCourseOpensAsPurchasedUnderTheCombo() {
        // Only combo 105 is owned. Course 101 opened inside it shows as purchased while no
        // purchase record for 101 exists.
        own("105");
        SubCatActivity activity = open(courseIntent("105"));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> shows(root, "Course Code: BNK-105"));
        ((androidx.viewpager2.widget.ViewPager2) root.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        Wait.until(() -> shows(root, "Courses in this combo"));
        click(clickable(root, "Courses in this combo"));
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.comboFragment
                && shows(root, "Bank PO Complete Course"));
        click(clickable(root, "Bank PO Complete Course"));
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.comboCourseDetailsFragment
                && activity.getSavedCourse() != null);
        assertEquals("1", activity.getSavedCourse().getIs_purchased());
        assertFalse(purchased("101"));
    }

    @Test
    public void theProfileFormSavesTheNameAndEmailAPurchaseNeeds() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().visible().get();
        android.widget.EditText email = profile.findViewById(R.id.profile_email);
        email.setText("not-an-email");
        click(profile.findViewById(R.id.profile_save));
        // An invalid email is rejected on the field itself before anything is saved.
        assertEquals(profile.getString(R.string.email_not_valid), email.getError().toString());

        email.setText("new.learner@example.com");
        click(profile.findViewById(R.id.profile_save));
        // Saving asks for confirmation, and only the positive button goes on to save.
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Wait.until(profile::isFinishing);
        assertEquals("new.learner@example.com", PreferencesHelper.getInstance().getUserData().getEmail());
        // The email must reach both the locally saved user and the backend's user record, found by
        // its id.
        assertEquals("new.learner@example.com", backend.user("id", MyApp.userId).get("email").getAsString());
    }
}
