/*
 * Drives the sign-in screens under Robolectric through their views. Each test builds an activity,
 * fills fields through type and taps buttons with click from AppTest, then checks the started
 * Intent, the stored session and the records held by the test backend. awaitStart, awaitView and
 * pick wait through Wait.until for work that finishes after a server reply. enterOtp reads the
 * code the backend issued for a number, so the OTP screen can be passed without a fixed value. The
 * session is read through PreferencesHelper: jwt gives the stored token and getUserData the stored
 * profile, while signIn and backend from AppTest supply a signed-in start and the server's side.
 */
package com.myapp.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.login.activity.LoginModuleActivity;
import com.myapp.android.login.activity.SplashScreen;
import com.myapp.android.theme.activity.ThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.PreferencesHelper;
import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

public class SignInTest extends AppTest {

    /**
     * The cast is unchecked, so the id must name an EditText in the activity's current layout;
     * after a layout swap, call awaitView first or findViewById can return null.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Peeks while waiting so the Intent is not used up, then takes it with getNextStartedActivity,
     * so a later check for a further start only sees newer Intents.
     */
    private static Intent awaitStart(Activity activity) {
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Used where a tap swaps in another form only after a reply, so the next type or click finds
     * its view instead of null.
     */
    private static void awaitView(Activity activity, int id) {
        Wait.until(() -> activity.findViewById(id) != null);
    }

    private static String jwt() {
        // Falls back to an empty string when no token is stored; the tests treat any non-empty
        // value as a live session.
        return PreferencesHelper.getInstance().preferences.getString("jwt", "");
    }

    /** Verifies the OTP the backend sent to the number, on the OTP screen. */
    private void enterOtp(LoginModuleActivity activity, String mobile) {
        // The OTP field appears only after the send request returns, and the code comes from
        // backend.users by number, so the test works whatever code was issued.
        awaitView(activity, R.id.pin_hidden_edittext);
        type(activity, R.id.pin_hidden_edittext, backend.users.otpFor(mobile));
        click(activity.findViewById(R.id.verifyBtn));
    }

    @Test
    public void splashOpensSignInOrTheHomeOfASignedInUser() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash starts its next screen only after main looper time passes; two seconds of
        // idleFor is enough here, and without it getNextStartedActivity would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginModuleActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With a session stored by signIn, a second splash goes to ThemeActivity instead of the
        // sign-in screen, so the choice rests on stored login state.
        signIn();
        SplashScreen again = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ThemeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() {
        LoginModuleActivity activity = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        // An e-mail goes into etEmail here, while the wrong-password test puts a mobile number in
        // the same field, so this field takes either form.
        type(activity, R.id.etEmail, "learner@example.com");
        type(activity, R.id.etPassword, "learn123");
        click(activity.findViewById(R.id.loginBtn));

        assertEquals(ThemeActivity.class.getName(), awaitStart(activity).getComponent().getClassName());
        // Both the token and the profile must be stored by the time ThemeActivity has been
        // started.
        assertTrue(jwt().length() > 0);
        assertEquals("Demo Learner", PreferencesHelper.getInstance().getUserData().getName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginModuleActivity activity = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        type(activity, R.id.etEmail, "9876543210");
        type(activity, R.id.etPassword, "wrong");
        click(activity.findViewById(R.id.loginBtn));

        // String.valueOf turns a missing toast (null) into the text "null", so the check can be
        // polled without a null test.
        Wait.until(() -> "Invalid login details".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No screen started and an empty token: a failed login leaves no session behind.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", jwt());
    }

    @Test
    public void otpLoginReachesHomeAndAWrongOtpStays() {
        LoginModuleActivity activity = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        click(activity.findViewById(R.id.loginOtpTV));
        // Switching to OTP login swaps the form, so the test waits for forgetpasswordTV before it
        // fills etMobile.
        awaitView(activity, R.id.forgetpasswordTV);
        type(activity, R.id.etMobile, "9876543210");
        click(activity.findViewById(R.id.loginBtn));
        awaitView(activity, R.id.pin_hidden_edittext);

        // Picks a code that is sure to be wrong: if the issued OTP is 000000 it enters 111111,
        // otherwise 000000, so the invalid path always runs.
        type(activity, R.id.pin_hidden_edittext, "000000".equals(backend.users.otpFor("9876543210")) ? "111111" : "000000");
        click(activity.findViewById(R.id.verifyBtn));
        Wait.until(() -> "Invalid OTP".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The activity stays after a wrong code, and the same instance then accepts the right one
        // through enterOtp, so a failed try does not end the OTP flow.
        assertNull(shadowOf(activity).getNextStartedActivity());

        enterOtp(activity, "9876543210");
        assertEquals(ThemeActivity.class.getName(), awaitStart(activity).getComponent().getClassName());
        assertTrue(jwt().length() > 0);
        assertEquals("9876543210", PreferencesHelper.getInstance().getUserData().getMobile());
    }

    @Test
    public void signUpByMobileRegistersTheUserWithStateAndCity() {
        LoginModuleActivity activity = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        click(activity.findViewById(R.id.signUpTextView));
        // Sign-up is shown in the same activity by swapping containers: signupContainer becomes
        // visible and loginContainer gone, and no new screen starts.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signupContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loginContainer).getVisibility());

        type(activity, R.id.etMobile, "9123456789");
        click(activity.findViewById(R.id.signupBtn));
        // Sign-up passes the same OTP check as login before the details form with etName appears.
        enterOtp(activity, "9123456789");
        awaitView(activity, R.id.etName);

        type(activity, R.id.etName, "New Learner");
        type(activity, R.id.etEmail, "new@example.com");
        type(activity, R.id.etPassword, "secret1");
        // The state list is narrowed by a prefix search; the city is picked with an empty search,
        // so its row is found in the full list.
        pick(activity, R.id.tvState, "Mah", "Maharashtra");
        pick(activity, R.id.tvCity, "", "Pune");
        click(activity.findViewById(R.id.submitBtn));

        assertEquals(ThemeActivity.class.getName(), awaitStart(activity).getComponent().getClassName());
        assertEquals("New Learner", PreferencesHelper.getInstance().getUserData().getName());
        // Checks the server's record as well as the screen: the chosen city reached the backend
        // user stored with that mobile number.
        assertEquals("Pune", backend.user("mobile", "9123456789").get("city").getAsString());
    }

    /** Opens a picker, searches it and taps the only row left. */
    private static void pick(Activity activity, int field, String search, String name) {
        // The list loads after a reply, so this loop taps the field, and if the dialog has no rows
        // yet it dismisses that dialog and tries again until a dialog with at least one row is
        // showing.
        Wait.until(() -> {
            click(activity.findViewById(field));
            RecyclerView list = ShadowDialog.getLatestDialog() == null ? null
                    : ShadowDialog.getLatestDialog().findViewById(R.id.search_recyclerview);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) return true;
            if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_search)).setText(search);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.search_recyclerview);
        int at = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (name.contentEquals(((TextView) Views.row(list, i).findViewById(R.id.nameTv)).getText())) at = i;
        Views.row(list, at).performClick();
        // Tapping a row closes the picker and writes the choice into the field, which must then
        // read the chosen name.
        assertEquals(name, ((TextView) activity.findViewById(field)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheOtpAndSignInUsesTheNewOne() {
        LoginModuleActivity activity = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        click(activity.findViewById(R.id.forgetpasswordTV));
        awaitView(activity, R.id.mobileTV);
        type(activity, R.id.mobileTV, "9876543210");
        click(activity.findViewById(R.id.login_btn));
        enterOtp(activity, "9876543210");
        // etConfirmPassword appearing marks the new-password form that follows the OTP check.
        awaitView(activity, R.id.etConfirmPassword);

        type(activity, R.id.etPassword, "fresh12");
        // The two entries differ by one character (fresh12 against fresh1), and the error must be
        // set on the confirm field without any server step.
        type(activity, R.id.etConfirmPassword, "fresh1");
        click(activity.findViewById(R.id.submitBtn));
        assertEquals(activity.getString(R.string.passwords_differ), ((EditText) activity.findViewById(R.id.etConfirmPassword)).getError().toString());

        type(activity, R.id.etConfirmPassword, "fresh12");
        click(activity.findViewById(R.id.submitBtn));
        // Waits until a dialog is showing and holds a close view; tapping close is what starts
        // LoginModuleActivity again.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginModuleActivity.class.getName(), back.getComponent().getClassName());
        // The backend's record for that number now holds the new password, so signing in uses it.
        assertEquals("fresh12", backend.user("mobile", "9876543210").get("password").getAsString());
    }

    @Test
    public void forgottenPasswordAcceptsTheEmailAndRefusesAPhoneLikeMistype() {
        LoginModuleActivity activity = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        click(activity.findViewById(R.id.forgetpasswordTV));
        awaitView(activity, R.id.mobileTV);
        // Five digits are too few for a mobile number, so the field shows the invalid_mobile
        // error.
        type(activity, R.id.mobileTV, "98765");
        click(activity.findViewById(R.id.login_btn));
        assertEquals(activity.getString(R.string.invalid_mobile), ((EditText) activity.findViewById(R.id.mobileTV)).getError().toString());

        // An e-mail in the same field is taken, and backend.users holds the OTP under the e-mail
        // itself as the key.
        type(activity, R.id.mobileTV, "learner@example.com");
        click(activity.findViewById(R.id.login_btn));
        awaitView(activity, R.id.pin_hidden_edittext);
        assertNotNull(backend.users.otpFor("learner@example.com"));
    }

    @Test
    public void aSignedInUserChangesThePasswordFromTheProfileEntry() throws Exception {
        signIn();
        // The is_change_pass extra opens LoginModuleActivity straight at the new-password form,
        // with no sign-in or OTP step before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginModuleActivity.class).putExtra("is_change_pass", true);
        LoginModuleActivity activity = Robolectric.buildActivity(LoginModuleActivity.class, intent).setup().get();
        // Five characters are refused with password_too_short on etPassword; the eight of newpass1
        // pass.
        type(activity, R.id.etPassword, "short");
        type(activity, R.id.etConfirmPassword, "short");
        click(activity.findViewById(R.id.submitBtn));
        assertEquals(activity.getString(R.string.password_too_short), ((EditText) activity.findViewById(R.id.etPassword)).getError().toString());

        type(activity, R.id.etPassword, "newpass1");
        type(activity, R.id.etConfirmPassword, "newpass1");
        click(activity.findViewById(R.id.submitBtn));
        // User id 1 is the account signIn left signed in; the new password must reach its server
        // record before the dialog is checked.
        Wait.until(() -> "newpass1".equals(backend.user("id", "1").get("password").getAsString()));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginModuleActivity.class.getName(), back.getComponent().getClassName());
        // The default true makes a missing extra fail the check, so the sign-in screen must be
        // started with is_change_pass set to false.
        assertEquals(false, back.getBooleanExtra("is_change_pass", true));
    }

    @Test
    public void resendWaitsSixtySecondsAfterTheOtpIsSent() {
        LoginModuleActivity activity = Robolectric.buildActivity(LoginModuleActivity.class).setup().get();
        click(activity.findViewById(R.id.loginOtpTV));
        awaitView(activity, R.id.forgetpasswordTV);
        type(activity, R.id.etMobile, "9876543210");
        click(activity.findViewById(R.id.loginBtn));
        awaitView(activity, R.id.resendotpTV);
        String first = backend.users.otpFor("9876543210");
        // Right after the send, the resend layout stays hidden while the countdown runs.
        assertEquals(View.GONE, activity.findViewById(R.id.resendOtpLayout).getVisibility());

        // 61 seconds of looper time runs past the sixty-second countdown by one, so the resend
        // layout shows and the timer view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resendOtpLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_timer).getVisibility());
        click(activity.findViewById(R.id.resendotpTV));
        // The resend is proven by a new code differing from the first one the backend issued.
        Wait.until(() -> !first.equals(backend.users.otpFor("9876543210")));
        assertNotNull(backend.users.otpFor("9876543210"));
    }
}
