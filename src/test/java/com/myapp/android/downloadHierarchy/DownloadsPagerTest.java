/*
 * Drives the downloads pager through Robolectric. Each test seeds video or PDF downloads for the
 * signed-in user and for user "8", opens the pager on one tab, taps a subject and then a topic,
 * and checks the texts each screen shows. A tap only records the activity it asks for. So follow
 * takes that intent, checks its target class and builds the activity from it before the next
 * screen can be read.
 */
package com.myapp.android.downloadHierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.myapp.android.courses.activity.PdfInAppActivity;
import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity;
import com.myapp.android.pdfvideodownload.activity.activity.ViewPagerPdfDownloadActivity;
import com.myapp.android.room.MyAppRoom;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import testutil.Wait;

/** The downloads pager of the side menu (PDF and Video tabs) and the subject screens it opens. */
public class DownloadsPagerTest extends DownloadTestBase {

    /**
     * Tab 0 is the PDF tab and tab 1 the Video tab, as the tests use them. Switching without
     * smooth scroll and then idling the main looper lets the chosen tab's list load before its
     * texts are read.
     */
    private static ViewPagerPdfDownloadActivity pager(int tab) {
        ViewPagerPdfDownloadActivity activity = Robolectric.setupActivity(ViewPagerPdfDownloadActivity.class);
        activity.getViewPager().setCurrentItem(tab, false);
        idle();
        return activity;
    }

    /** Starts the activity the last tap asked for, as the system does. */
    private static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        // Consumes the recorded intent, so each follow needs its own tap that started an activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void videoTabListsTheSubjectsOfTheSignedInUsersDownloadsOnly() {
        // Two downloaded videos under s1, one still running under s2, and one of user "8" under
        // s3, which the tab must leave out.
        video("v1", USER, "s1", "t1", "Downloaded", 100);
        video("v2", USER, "s1", "t2", "Downloaded", 100);
        video("v3", USER, "s2", "t3", "Downloading Running", 40);
        video("v4", "8", "s3", "t4", "Downloaded", 100);

        List<String> shown = texts(pager(1));

        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Subject s1", "Subject s2")));
        assertFalse(shown.toString(), shown.contains("Subject s3"));
        // Two videos share subject s1, yet the subject must be listed once, not once per video.
        assertEquals(1, shown.stream().filter("Subject s1"::equals).count());
    }

    @Test
    public void aVideoSubjectLeadsToItsTopicsAndATopicToItsVideos() {
        video("v1", USER, "s1", "t1", "Downloaded", 100);
        video("v2", USER, "s1", "t2", "Downloaded", 100);
        // v3 is paused at 30% in s1/t1, so topic t1 must list it with its status and percentage;
        // v4 shares topic id t1 but sits under s2 and must not appear.
        video("v3", USER, "s1", "t1", "Downloading Pause", 30);
        video("v4", USER, "s2", "t1", "Downloaded", 100);

        ViewPagerPdfDownloadActivity pager = pager(1);
        tap(pager, "Subject s1");
        TopicPdfContentActivity topics = follow(pager, TopicPdfContentActivity.class);
        List<String> topicNames = texts(topics);
        assertTrue(topicNames.toString(), topicNames.containsAll(Arrays.asList("Topic t1", "Topic t2")));

        tap(topics, "Topic t1");
        List<String> videos = texts(topics);
        assertTrue(videos.toString(), videos.containsAll(Arrays.asList("Video v1", "Video v3", "Downloading Pause 30%")));
        assertFalse(videos.toString(), videos.contains("Video v2") || videos.contains("Video v4"));
    }

    @Test
    public void aDownloadedPdfOpensInTheViewerFromItsSubjectAndTopic() throws Exception {
        File file = pdf("p1", USER, "s1", "t1");
        pdf("p2", USER, "s1", "t2");
        // p3 belongs to user "8", so its subject s2 must be missing from the PDF tab.
        pdf("p3", "8", "s2", "t1");

        ViewPagerPdfDownloadActivity pager = pager(0);
        assertFalse(texts(pager).contains("Subject s2"));
        tap(pager, "Subject s1");
        TopicPdfContentActivity topics = follow(pager, TopicPdfContentActivity.class);
        tap(topics, "Topic t1");
        assertFalse(texts(topics).contains("Notes p2"));
        tap(topics, "Notes p1");

        PdfInAppActivity viewer = follow(topics, PdfInAppActivity.class);
        assertTrue(texts(viewer).contains("Notes p1"));
        assertTrue(file.exists());
        // The viewer still offers its save button for a PDF that is already stored.
        assertEquals(View.VISIBLE, viewer.getBinding().downloadPdf.getVisibility());
    }

    @Test
    public void deletingADownloadedPdfRemovesTheFileTheRowAndTheListEntry() throws Exception {
        File file = pdf("p1", USER, "s1", "t1");
        pdf("p2", USER, "s1", "t1");

        ViewPagerPdfDownloadActivity pager = pager(0);
        tap(pager, "Subject s1");
        TopicPdfContentActivity topics = follow(pager, TopicPdfContentActivity.class);
        tap(topics, "Topic t1");
        // Taps the delete button in the first row of the topic's list; the assertions below
        // require that row to be p1.
        View row = topics.findViewById(com.myapp.android.R.id.subjectList);
        tap(((android.view.ViewGroup) row).getChildAt(0).findViewById(com.myapp.android.R.id.deleteVideo));

        assertFalse(file.exists());
        assertFalse(MyAppRoom.getInstance().getPdfDownloadDao().isPdfDownloaded(USER, "p1"));
        assertTrue(MyAppRoom.getInstance().getPdfDownloadDao().isPdfDownloaded(USER, "p2"));
        // The list may update after the tap returns, so this polls until p1 is gone instead of
        // asserting at once.
        Wait.until(() -> !texts(topics).contains("Notes p1"));
        assertTrue(texts(topics).contains("Notes p2"));
    }
}
