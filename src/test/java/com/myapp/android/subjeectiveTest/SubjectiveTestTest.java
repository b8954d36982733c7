/*
 * Drives the subjective-test flow through the course activity against the test backend's
 * subjective stub. A local content provider and a registered input stream supply the document the
 * picker returns. The test opens the stepper with a JSON item, checks downloads through the
 * DownloadManager shadow and messages through ShadowToast, then uploads the sheet via the chooser
 * result and verifies the stored copy byte for byte. Finally it reopens the stepper to reach the
 * checked report; before the upload, the result button only shows a toast.
 */
package com.myapp.android.subjeectiveTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import com.myapp.android.R;
import com.myapp.android.databinding.StepperResultBinding;
import com.myapp.android.subjeectiveTest.fragment.MyAppSubjectTestResult;
import com.myapp.android.subjeectiveTest.fragment.StepperFragment;
import com.myapp.android.theme.activity.SubCatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

/** A subjective test of a course: the answer sheet uploaded from the stepper, then the checked report. */
public class SubjectiveTestTest extends AppTest {
    /**
     * These are the bytes the provider serves, which the stored copy must reproduce exactly. Their
     * length is also the size the provider reports.
     */
    private static final byte[] ANSWER = "%PDF-1.4\nmy essay\n%%EOF\n".getBytes(StandardCharsets.UTF_8);
    /**
     * Its last path segment, "My Essay.pdf", is what the provider returns as the display name.
     */
    private static final Uri PICKED = Uri.parse("content://answers.test/My Essay.pdf");

    /** The document provider the picker answers from: one PDF, its name and size. */
    public static class Answers extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection and selection and always returns one row: the URI's last segment
         * as display name and the answer's byte length as size.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{uri.getLastPathSegment(), ANSWER.length});
            return c;
        }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public String getType(Uri uri) { return "application/pdf"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The course screen with the test opened from its content row, as the row hands the item on. */
    private StepperFragment openTest(SubCatActivity course) {
        Bundle args = new Bundle();
        // The stepper receives the test item as a JSON string under "data". The ids "1" and "9501"
        // reappear joined as "1|9501" in the key of the uploaded copy below.
        args.putString("data", backend.subjective.item("1", "9501").toString());
        course.navController.navigate(R.id.action_myAppSeconLayer_to_stepperFragment, args);
        // The cast holds as long as the navigation leaves the stepper as the primary navigation
        // fragment.
        return (StepperFragment) current(course);
    }

    private static Fragment current(SubCatActivity course) {
        Wait.until(() -> true);
        // Looks up the nav host, then its child manager's primary navigation fragment, which is
        // the screen on top after the last navigate or popBackStack.
        return course.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void anUploadedAnswerIsKeptAndItsCheckedReportShown() throws Exception {
        signIn();
        // Registers Answers under the authority of PICKED, so name and size queries on it reach
        // the provider, while the registered stream supplies its contents.
        Robolectric.setupContentProvider(Answers.class, "answers.test");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(PICKED, new ByteArrayInputStream(ANSWER));
        // Both permissions are granted up front, so no permission request is expected when the
        // upload starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        SubCatActivity course = Robolectric.buildActivity(SubCatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class).putExtra("revert_api", "all_courses")).setup().visible().get();

        StepperResultBinding steps = StepperResultBinding.bind(openTest(course).requireView());
        assertEquals("Essay writing test", steps.subjectTitle.getText().toString());
        // The paper is open: it is downloaded under its own name.
        click(steps.downloadPaper);
        DownloadManager downloads = (DownloadManager) course.getSystemService(Context.DOWNLOAD_SERVICE);
        // The paper is the first download request, at index 0.
        assertEquals("essay_paper.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getTitle().toString());
        // Without an uploaded sheet there is no result yet.
        click(steps.result);
        assertEquals("Please first Upload Answer Sheet Then You can able to See Your Result", ShadowToast.getTextOfLatestToast());

        click(steps.uploadAnswer);
        ShadowActivity shadow = shadowOf(course);
        // The upload starts a chooser for a result. Feeding back RESULT_OK with PICKED as data
        // hands the picked document to the activity.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PICKED));

        // Waits for the submit toast because the upload finishes later. After it arrives, the
        // button offers the user's own answer for download.
        Wait.until(() -> "Your answer sheet is submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download MyAnswer", steps.uploadAnswer.getText().toString());
        // The stored path carries "MyEssay", which is the display name without its space and
        // extension.
        String copy = backend.subjective.copies.get("1|9501");
        assertTrue(copy.contains("subjective_test_doc_user/1/9501/MyEssay_1_"));
        // Reading the copy back from its URL checks that the uploaded bytes match the answer
        // exactly.
        try (InputStream in = new URL(copy).openStream()) {
            assertArrayEquals(ANSWER, in.readAllBytes());
        }

        // Once the copy is checked, the test's row leads to its report.
        course.navController.popBackStack();
        // Popping back and navigating again builds a new stepper, which now offers "View Result"
        // instead of the toast.
        steps = StepperResultBinding.bind(openTest(course).requireView());
        assertEquals("View Result", steps.result.getText().toString());
        click(steps.result);
        MyAppSubjectTestResult result = (MyAppSubjectTestResult) current(course);
        View report = result.requireView();
        // Waits until "38" is shown, since the report fills in after the fragment appears. The
        // remaining texts are then checked without waiting.
        Wait.until(() -> Views.shows(report, "38"));
        assertTrue(Views.shows(report, "50"));
        assertTrue(Views.shows(report, "Asha Verma"));
        assertTrue(Views.shows(report, "Demo Learner"));
        assertTrue(Views.shows(report, "Ravi Kumar"));

        // The checked copy is downloaded under its own file name.
        click(report.findViewById(R.id.checked_copy));
        // The last request is taken instead of a fixed index, because the earlier paper download
        // is already in the list.
        DownloadManager.Request request = shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1);
        assertEquals("essay_checked_1.pdf", shadowOf(request).getTitle().toString());
    }

    @Test
    public void aTestWithoutDatesTakesAnAnswerSheet() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        SubCatActivity course = Robolectric.buildActivity(SubCatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class).putExtra("revert_api", "all_courses")).setup().visible().get();
        // No start date, and an end date of "0" (no end), as the stepper's date rows read them.
        JsonObject item = backend.subjective.item("1", "9501");
        item.addProperty("start_date", "");
        item.addProperty("end_date", "0");
        Bundle args = new Bundle();
        args.putString("data", item.toString());
        // The item is changed before navigating, so this test navigates itself rather than going
        // through openTest.
        course.navController.navigate(R.id.action_myAppSeconLayer_to_stepperFragment, args);

        StepperResultBinding steps = StepperResultBinding.bind(current(course).requireView());
        click(steps.uploadAnswer);
        // The chooser opening shows that the upload is still offered with these dates.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(course).getNextStartedActivityForResult().intent.getAction());
    }
}
