/*
 * Robolectric tests for the profile screens against the fake backend. They cover editing the name,
 * picking a state and then a district through the searchable dialog, uploading a profile photo or
 * a KYC photo from the gallery or camera through the crop screen, stopping on a missing field, the
 * change-password link, the older profile form, and an expired session. Setup clears the static
 * lists and selections held on ProfileFragment and ProfileActivity, so each test waits for its own
 * states reply, and empties FileProvider's cached roots. open() waits for that reply before
 * returning. screen() reaches the nav host's current fragment, and pick() drives whichever picker
 * dialog opened last. returnPhoto answers the source request first and then the crop request that
 * follows it.
 */
package com.myapp.android.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.login.activity.LoginModuleActivity;
import com.myapp.android.profile.fragment.KYCFragment;
import com.myapp.android.profile.fragment.ProfileFragment;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import app.util.PreferencesHelper;
import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

/** The profile screen (ProfileActivityNew) as the purchase check opens it: edit, state and district, photo, KYC. */
public class ProfileTest extends AppTest {
    /**
     * Fixed bytes written as the picked or captured photo; the upload tests compare the served
     * file with them byte for byte.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};

    @Before
    public void signInAndForgetLists() throws Exception {
        signIn();
        // The lists are static, so they are nulled here. Otherwise open()'s wait would pass on the
        // list left by an earlier test.
        ProfileFragment.statesData = null;
        ProfileFragment.citiesData = null;
        ProfileFragment.selectedStateName = "";
        ProfileFragment.Companion.setSelectedCityName("");
        // Reset to "1" for every test, so a district lookup made in one test does not carry into
        // the next.
        ProfileFragment.Companion.setPendingCityLookup("1");
        ProfileFragment.Companion.setProfilePicturePath("");
        ProfileActivity.statesData = null;
        ProfileActivity.citiesData = null;
        // FileProvider keeps the folders of the first test's sandbox; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it is made accessible and read with a null receiver
        // before being cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private ProfileActivityNew open() {
        // The activity is set up and made visible so its views can be tapped and its dialogs
        // shown. The wait ensures the states reply has arrived before any state picker is opened.
        ProfileActivityNew activity = Robolectric.buildActivity(ProfileActivityNew.class).setup().visible().get();
        Wait.until(() -> ProfileFragment.statesData != null);
        return activity;
    }

    private static <T> T screen(ProfileActivityNew activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.profile_nav_host);
        // Unchecked cast to whatever type the caller assigns to. Asking for the wrong fragment
        // type fails at the caller's assignment with a ClassCastException.
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types in the open picker's search, then taps the only row left. */
    private static void pick(String search, String name) {
        // Always uses the most recently shown dialog, so the matching picker must be opened right
        // before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_search)).setText(search);
        RecyclerView list = dialog.findViewById(R.id.search_recyclerview);
        // The search must narrow the list to exactly one row. For example, "MAHA" leaves only
        // "Maharashtra", so matching ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Views.row(list, 0);
        assertEquals(name, ((TextView) row).getText().toString());
        click(row);
        // Choosing a row closes the picker.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEditedProfileIsSavedAndShownNextTime() {
        ProfileActivityNew activity = open();
        assertEquals("Edit Profile", text(activity, R.id.profile_title));
        assertEquals("Demo Learner", text(activity, R.id.nameTV));
        assertEquals("Delhi", text(activity, R.id.stateSpinner));
        ((EditText) activity.findViewById(R.id.nameTV)).setText("Asha Verma");
        click(activity.findViewById(R.id.submit));
        // A successful save finishes the activity, so finishing marks the end of the update
        // request.
        Wait.until(activity::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha Verma", backend.user("id", "1").get("name").getAsString());
        assertEquals("Asha Verma", PreferencesHelper.getInstance().getUserData().getName());

        // A fresh screen reads the name from the saved user data.
        ProfileActivityNew again = open();
        assertEquals("Asha Verma", text(again, R.id.nameTV));
    }

    @Test
    public void stateThenDistrictArePickedThroughTheSearchablePicker() {
        ProfileActivityNew activity = open();
        click(activity.findViewById(R.id.stateSpinner));
        pick("MAHA", "Maharashtra");
        assertEquals("Maharashtra", text(activity, R.id.stateSpinner));
        // A new state resets the district label to its placeholder and starts a fetch of that
        // state's two districts.
        assertEquals("District", text(activity, R.id.districtSpinner));
        Wait.until(() -> ProfileFragment.citiesData != null && ProfileFragment.citiesData.getData().size() == 2);

        click(activity.findViewById(R.id.districtSpinner));
        pick("pu", "Pune");
        assertEquals("Pune", text(activity, R.id.districtSpinner));
        click(activity.findViewById(R.id.submit));
        Wait.until(activity::isFinishing);
        // Submit sends both picks, and the backend user record holds them.
        assertEquals("Maharashtra", backend.user("id", "1").get("state").getAsString());
        assertEquals("Pune", backend.user("id", "1").get("city").getAsString());
    }

    @Test
    public void theDistrictOfTheStoredStateOpensByItselfOnTheFirstTap() {
        ProfileActivityNew activity = open();
        // A tap on the city view, before any state is picked, opens the district picker for the
        // stored state, Delhi.
        click(activity.findViewById(R.id.city));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.search_recyclerview);
        assertEquals("New Delhi", ((TextView) Views.row(list, 0)).getText().toString());
        // Delhi has two districts, listed with New Delhi first.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aStatePickedAndNotSavedIsForgottenWhenTheScreenOpensAgain() {
        ProfileActivityNew first = open();
        click(first.findViewById(R.id.stateSpinner));
        pick("MAHA", "Maharashtra");
        Wait.until(() -> ProfileFragment.citiesData != null && ProfileFragment.citiesData.getData().size() == 2);
        // The screen is closed without a submit, so the Maharashtra pick is never saved.
        first.finish();

        // The districts offered are those of the stored state, and the same state can be picked again.
        ProfileActivityNew again = open();
        // The first screen's dialog may still be the latest one. Keeping it lets the wait below
        // look for a newly shown dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.districtSpinner));
        Wait.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // Dwarka is only among Delhi's districts, so the picker offers the stored state's list and
        // not Maharashtra's.
        pick("dwa", "Dwarka");
        click(again.findViewById(R.id.stateSpinner));
        pick("MAHA", "Maharashtra");
        assertEquals("Maharashtra", text(again, R.id.stateSpinner));
    }

    @Test
    public void submitStopsAtTheFirstMissingField() {
        ProfileActivityNew activity = open();
        EditText name = activity.findViewById(R.id.nameTV);
        // A name of only a space is rejected like an empty one.
        name.setText(" ");
        click(activity.findViewById(R.id.submit));
        // The first check fails and shows its toast. Submit stops there, and nothing is sent.
        assertEquals(activity.getString(R.string.namenotvalid), ShadowToast.getTextOfLatestToast());

        name.setText("Demo Learner");
        click(activity.findViewById(R.id.stateSpinner));
        pick("karn", "Karnataka");
        // a new state leaves the district at its placeholder: nothing is sent
        click(activity.findViewById(R.id.submit));
        assertEquals(activity.getString(R.string.selectdistrict), ShadowToast.getTextOfLatestToast());
        // The screen stays open, and the backend still holds the old state.
        assertFalse(activity.isFinishing());
        assertEquals("Delhi", backend.user("id", "1").get("state").getAsString());
    }

    /** Answers the camera or gallery the photo options started, then lets the cropper's stand-in return the photo. */
    private static void returnPhoto(ProfileActivityNew activity, Intent result) {
        // The source request (camera or gallery) is answered with RESULT_OK and `result`. Only
        // after that does the activity start the crop request, so the two reads must run in this
        // order. The crop screen is only created, not started, and its own result code and intent
        // are passed back as the crop's answer.
        ShadowActivity shadow = shadowOf(activity);
        Intent source = shadow.peekNextStartedActivityForResult().intent;
        shadow.receiveResult(source, Activity.RESULT_OK, result);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private static AlertDialog options() {
        // Photo options dialog: in these tests item 0 starts the camera and item 1 the gallery.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static byte[] served(String url) throws Exception {
        // Reads the whole body at the uploaded URL from the backend; try-with-resources closes the
        // stream.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aPhotoFromTheGalleryIsUploadedAndBecomesThePicture() throws Exception {
        ProfileActivityNew activity = open();
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), PHOTO);
        click(activity.findViewById(R.id.cvrTransparentLayout));
        // Item 1 of the options opens the gallery, checked by its ACTION_PICK action below.
        options().getListView().performItemClick(null, 1, 1);
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        returnPhoto(activity, new Intent().setData(Uri.fromFile(picked)));

        // The upload finishes asynchronously. Its result is the backend URL under
        // uploads/profile/, stored as the picture path.
        Wait.until(() -> ProfileFragment.Companion.getProfilePicturePath().startsWith(backend.url() + "uploads/profile/"));
        String url = ProfileFragment.Companion.getProfilePicturePath();
        assertArrayEquals(PHOTO, served(url));
        assertEquals(View.GONE, activity.findViewById(R.id.imagelayout).getVisibility());
        // the cropped copy is removed once it is uploaded
        assertEquals(0, activity.getCacheDir().listFiles((dir, name) -> name.startsWith("cropped")).length);

        // Submitting after the upload saves that same URL as the profile picture, both on the
        // backend and in the stored user data.
        click(activity.findViewById(R.id.submit));
        Wait.until(activity::isFinishing);
        assertEquals(url, backend.user("id", "1").get("profile_picture").getAsString());
        assertEquals(url, PreferencesHelper.getInstance().getUserData().getProfilePicture());
    }

    @Test
    public void aKycDocumentFromTheCameraIsUploadedAndPreviewed() throws Exception {
        ProfileActivityNew activity = open();
        // the entry is hidden (tvKyc GONE); its tap is what opens the KYC screen
        click(activity.findViewById(R.id.tvKyc));
        KYCFragment kyc = screen(activity);
        assertEquals("KYC Documents", text(activity, R.id.profile_title));
        click(kyc.getView().findViewById(R.id.ll_pan_front));
        // Item 0 of the options starts the camera.
        options().getListView().performItemClick(null, 0, 0);
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        // the camera writes the photo where the app asked it to
        Files.write(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_image.jpg").toPath(), PHOTO);
        // The camera result carries no data; the photo is read from the file written above.
        returnPhoto(activity, new Intent());

        Wait.until(() -> kyc.getView().findViewById(R.id.ft_pan_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, kyc.getView().findViewById(R.id.ft_pan_image_placeholder).getVisibility());
        assertEquals(View.GONE, kyc.getView().findViewById(R.id.tv_ft_pan).getVisibility());
        // After the upload, the front preview replaces its placeholder and label, and the ft_image
        // view stays hidden.
        assertEquals(View.GONE, kyc.getView().findViewById(R.id.ft_image).getVisibility());
    }

    @Test
    public void aCancelledCropUploadsNothingAndFreesThePicker() throws Exception {
        ProfileActivityNew activity = open();
        click(activity.findViewById(R.id.cvrTransparentLayout));
        options().getListView().performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "missing.jpg"))));
        // While the crop is outstanding, the activity holds 223 as its pending request. After the
        // cancelled crop it holds 0 again, so another pick can start.
        assertEquals(223, activity.pendingRequest);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
        shadow.receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals(0, activity.pendingRequest);
        // No upload happened, so the picture path keeps the empty value set in setup.
        assertEquals("", ProfileFragment.Companion.getProfilePicturePath());
    }

    @Test
    public void changePasswordOpensSignInInChangeMode() {
        ProfileActivityNew activity = open();
        click(activity.findViewById(R.id.changePassword));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The link starts the sign-in screen with is_change_pass set. That screen then opens
        // directly on its change-password destination.
        assertTrue(next.getBooleanExtra("is_change_pass", false));
        LoginModuleActivity login = Robolectric.buildActivity(LoginModuleActivity.class, next).setup().get();
        assertEquals(R.id.chnagePasswordFragment, login.navController.getCurrentDestination().getId());
    }

    @Test
    public void theOlderFormPicksStateAndDistrictAndSavesOnConfirmation() {
        // The older form has its own static lists, and this wait needs its states reply.
        ProfileActivity form = Robolectric.buildActivity(ProfileActivity.class).setup().visible().get();
        Wait.until(() -> ProfileActivity.statesData != null);
        click(form.findViewById(R.id.profile_state));
        pick("KARN", "Karnataka");
        Wait.until(() -> ProfileActivity.citiesData != null);
        click(form.findViewById(R.id.profile_city));
        pick("MYS", "Mysuru");
        click(form.findViewById(R.id.profile_save));
        // Save only opens a confirmation dialog, so the backend still has Delhi until the positive
        // button is tapped.
        assertEquals("Delhi", backend.user("id", "1").get("state").getAsString());
        click(options().getButton(AlertDialog.BUTTON_POSITIVE));
        Wait.until(form::isFinishing);
        assertEquals("Karnataka", backend.user("id", "1").get("state").getAsString());
        // After confirmation, both the backend and the stored user data hold the new state and
        // city.
        assertEquals("Mysuru", PreferencesHelper.getInstance().getUserData().getCity());
    }

    @Test
    public void anExpiredSessionStopsTheUploadAndSignsOut() {
        ProfileActivityNew activity = open();
        // The stored token is replaced, so the next request made by the screen runs with this
        // value.
        PreferencesHelper.getInstance().editor.putString("jwt", "expired").commit();
        ProfileFragment profile = screen(activity);
        // callThis is called directly with a path to a file that does not exist, and the upload
        // request stops on the expired session.
        profile.callThis(new File(activity.getCacheDir(), "x.jpg").getPath(), "9", "profile");
        // This dialog is the platform AlertDialog, not the AppCompat one the options helper casts
        // to.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        android.app.AlertDialog alert = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Views.shows(alert.getWindow().getDecorView(), "Your session has expired, please sign in again"));
        click(alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // Confirming signs out: the stored user data is removed and the picture path stays empty.
        assertNull(PreferencesHelper.getInstance().getUserData());
        assertEquals("", ProfileFragment.Companion.getProfilePicturePath());
    }
}
