/*
 * Robolectric tests of a purchased course's content rows inside SubCatActivity, on a tall h1000dp
 * screen so that more rows are laid out at once. Each test signs in and owns course 102. open()
 * goes through SubCatActivityTest to the course's tile, row() opens "Course Content", waits for a
 * title and returns the title view's parent as the row, and started() waits for the next started
 * activity and takes it. Several tests edit backend.data first to change what the server returns,
 * and one takes the server away and brings it back to test paging retries.
 */
package com.myapp.android.theme.activity;

import static com.myapp.android.theme.activity.SubCatActivityTest.find;
import static com.myapp.android.theme.activity.SubCatActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppTest;
import testutil.Wait;

/** A purchased course's content list, as SubCatActivity builds it, and what each row's buttons open. */
@Config(qualifiers = "h1000dp")
public class CourseContentRowsTest extends AppTest {
    /**
     * Set by open() and read by started() and the navigation checks.
     */
    private SubCatActivity activity;
    private View root;

    @Before
    public void start() throws Exception {
        signIn();
        // Course 102 is owned before each test, since the screens under test are those of a
        // purchased course.
        own("102");
    }

    /** The purchased course's detail, with the tile tapped. */
    private void open(String tile) {
        activity = SubCatActivityTest.openTile(SubCatActivityTest.courseIntent("102"), "BCS-102", tile);
        root = activity.getWindow().getDecorView();
    }

    private View row(String title) {
        open("Course Content");
        Wait.until(() -> shows(root, title));
        // The row's buttons are found by id inside the title view's parent, so the layout must
        // keep the title directly inside the row.
        return (View) find(root, title).getParent();
    }

    private Intent started() {
        // peek leaves the intent queued until it exists, and get then removes it, so repeated
        // calls return successive starts.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aYoutubeVideosDownloadOffersItsStreamsAndWithoutStreamsSaysSo() {
        View row = row("Interview tips on YouTube");
        click(row.findViewById(R.id.download));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.quality_list) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView qualities = sheet.findViewById(R.id.quality_list);
        // The sheet's list is not laid out on its own here, so measure and layout at 1000 by 1000
        // create its rows before they are read and tapped.
        qualities.measure(0, 0);
        qualities.layout(0, 0, 1000, 1000);
        assertTrue(shows(qualities, "360p"));
        // Picking the first stream and starting the download launches the download service, whose
        // urlpath is that stream's file.
        click(qualities.getChildAt(0));
        click(sheet.findViewById(R.id.start_download));
        Wait.until(() -> shadowOf(activity).peekNextStartedService() != null);
        assertTrue(shadowOf(activity).getNextStartedService().getStringExtra("urlpath").endsWith("/files/tones/30.wav"));

        // With formats removed from every player video, the second tap finds no stream and shows
        // only the toast.
        for (com.google.gson.JsonElement v : backend.data.getAsJsonArray("player_videos")) v.getAsJsonObject().remove("formats");
        click(row.findViewById(R.id.download));
        Wait.until(() -> "No Video Download Found".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFinishedDownloadOpensInTheOfflinePlayer() throws Exception {
        // A finished download record is inserted for video 9101, with video_history built as video
        // id, user id and course id joined by underscores, such as "9101_<user>_102".
        VideosDownload done = new VideosDownload();
        done.setVideo_id("9101");
        done.setUser_id(MyApp.userId);
        done.setVideo_history("9101_" + MyApp.userId + "_102");
        done.setVideo_status("Downloaded");
        done.setPercentage(100);
        ((app.data.dao.DownloadDaoImpl) MyAppRoom.getInstance().getVideoDownloadDao()).insert(done);
        // The file is named from video_history under Pictures/.Videos, where the play button looks
        // for a local copy, so the row opens the offline player instead of streaming.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), ".Videos/" + done.getVideo_history() + ".mp4");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        click(row("Clerk exam pattern").findViewById(R.id.play));
        assertEquals("com.myapp.android.download.DownloadVideoPlayer", started().getComponent().getClassName());
    }

    @Test
    public void aTestRowShowsItsInstructionsAndADocumentAndAPageOpenTheirScreens() {
        // For this test row, attempt shows an instruction dialog titled with the test's name
        // instead of starting another screen.
        click(row("Clerk mock test").findViewById(R.id.attempt));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.quizTitleTV) != null);
        assertEquals("Weekly Maths Live Test", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.quizTitleTV)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Document rows are opened by tapping the row itself, not a button.
        click((View) find(root, "Clerk syllabus notes").getParent());
        Intent pdf = started();
        assertEquals("com.myapp.android.courses.activity.PdfInAppActivity", pdf.getComponent().getClassName());
        assertEquals("https://cdn.learnhub.example/files/pdfs/sample_notes.pdf", pdf.getStringExtra("url"));

        click((View) find(root, "Banking awareness page").getParent());
        Intent page = started();
        assertEquals("com.myapp.android.courses.activity.Concept_newActivity", page.getComponent().getClassName());
        assertEquals("9301", page.getStringExtra("id"));
    }

    @Test
    public void anAttemptedTestOpensItsResultAndItsSolutions() {
        View row = row("Capitals practice set");
        click(row.findViewById(R.id.attempt));
        Intent result = started();
        assertEquals("com.myapp.android.testSerise.MyAppTestResult", result.getComponent().getClassName());
        assertEquals("521", result.getStringExtra("test_id"));
        // view_rank opens the result again, this time with first_attempt "1".
        click(row.findViewById(R.id.view_rank));
        assertEquals("1", started().getStringExtra("first_attempt"));
        click(row.findViewById(R.id.learn));
        Intent solutions = started();
        assertEquals("com.myapp.android.testSerise.ViewSolutionActivityNew", solutions.getComponent().getClassName());
        assertEquals("Capitals practice set", solutions.getStringExtra("name"));
    }

    @Test
    public void aSubjectiveTestRowOpensTheTest() {
        click(row("Essay writing test"));
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.stepperFragment);
    }

    @Test
    public void aFolderTileListsItsFoldersAndAFolderOpensItsContent() {
        // a course whose tiles all show (is_tile_prefix "1") lists its folder tile
        for (com.google.gson.JsonElement c : backend.data.getAsJsonArray("courses"))
            if (c.getAsJsonObject().get("course_id").getAsString().equals("102")) c.getAsJsonObject().addProperty("is_tile_prefix", "1");
        open("Study folders");
        // The wait needs both the folder destination and the folder's title, since navigation
        // happens before the list has loaded.
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.folderFragment
                && shows(root, "Chapter 1 folder"));
        click((View) find(root, "Chapter 1 folder").getParent());
        Wait.until(() -> shows(root, "Chapter 1 video"));
        assertEquals(R.id.folderFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aFolderPageThatFailedToLoadIsAskedForAgainOnTheNextScroll() throws Exception {
        // Twenty more rows are added to folder 9110 of tile 1024, so with the folder's own video
        // the content spans two pages: the first load shows 20 and the second brings the count to
        // 21.
        for (int i = 1; i <= 20; i++) {
            com.google.gson.JsonObject row = new com.google.gson.JsonObject();
            row.addProperty("id", "96" + i);
            row.addProperty("tile_id", "1024");
            row.addProperty("folder_id", "9110");
            row.addProperty("title", "Chapter 1 notes " + i);
            row.addProperty("file_type", "1");
            row.addProperty("is_free", "1");
            backend.data.getAsJsonArray("contents").add(row);
        }
        for (com.google.gson.JsonElement c : backend.data.getAsJsonArray("courses"))
            if (c.getAsJsonObject().get("course_id").getAsString().equals("102")) c.getAsJsonObject().addProperty("is_tile_prefix", "1");
        open("Study folders");
        Wait.until(() -> shows(root, "Chapter 1 folder"));
        click((View) find(root, "Chapter 1 folder").getParent());
        Wait.until(() -> shows(root, "Chapter 1 video"));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.folder);
        View loading = ((View) list.getParent()).findViewById(R.id.idPBLoading);
        assertEquals(20, list.getAdapter().getItemCount());
        // A fixed 720 by 400 layout gives the list a bounded viewport, so scrolling by a large
        // amount reaches its end and triggers the next-page request.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);

        // With the server gone the next-page request fails, and the loading indicator is hidden
        // again.
        serverGone();
        list.scrollBy(0, 100000);
        Wait.until(() -> loading.getVisibility() == View.GONE);
        serverBack();
        // Scrolling back a little and then to the end again makes the list reach its end anew,
        // which asks for the page a second time now that the server is back.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        Wait.until(() -> list.getAdapter().getItemCount() == 21);
    }
}
