/*
 * Checks the video-download DAO on a fresh Room database. Rows keyed by video and user are
 * inserted, updated with status and progress, listed for the download screens by user, subject and
 * topic, and deleted per user. Most calls go through a cast to DownloadDaoImpl, while the
 * user-scoped status update and the delete are also called through the DownloadDao type.
 */
package com.myapp.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.myapp.android.table.VideosDownload;

import org.junit.Test;

import java.util.List;

import app.data.dao.DownloadDao;
import app.data.dao.DownloadDaoImpl;

public class DownloadDaoTest extends RoomTest {

    /**
     * Every row starts as an incomplete running download with zero bytes recorded. Its history
     * string joins the video and user ids, so "v1" for user "7" gives "v1_7_c1".
     */
    private static VideosDownload video(String videoId, String userId, String subjectId, String topicId) {
        VideosDownload v = new VideosDownload();
        v.setVideo_id(videoId);
        v.setUser_id(userId);
        v.setSubject_id(subjectId);
        v.setSubject_name("Subject " + subjectId);
        v.setTopic_id(topicId);
        v.setTopic_name("Topic " + topicId);
        v.setVideo_history(videoId + "_" + userId + "_c1");
        v.setVideo_status("Downloading Running");
        v.setIs_complete("0");
        v.setToal_downloadlocale(0L);
        return v;
    }

    @Test
    public void startingADownloadStoresItOnceAndKeepsItsProgress() {
        DownloadDaoImpl dao = (DownloadDaoImpl) MyAppRoom.getInstance().getVideoDownloadDao();
        dao.insert(video("v1", "7", "s1", "t1"));
        // the download service reports progress on the row being downloaded
        dao.updateVideoStatus("v1", "0", "Downloading Pause", 40);

        // A fresh copy for the same video and user is inserted after the pause. The asserts expect
        // the first row's paused status, 40 percent and zero total to be what is read back.
        VideosDownload again = video("v1", "7", "s1", "t1");
        dao.insert(again);

        VideosDownload stored = dao.getVideo("v1", "0");
        assertEquals("Downloading Pause", stored.getVideo_status());
        assertEquals(40, stored.getPercentage());
        assertEquals(Long.valueOf(0L), stored.getToal_downloadlocale());
        assertEquals("v1_7_c1", dao.getVideoForUser("v1", "7").getVideo_history());
        // The per-user lookup needs both ids, and user "8" has no row for "v1".
        assertNull(dao.getVideoForUser("v1", "8"));
    }

    @Test
    public void finishingADownloadMarksItDownloadedForThatUserOnly() {
        DownloadDaoImpl dao = (DownloadDaoImpl) MyAppRoom.getInstance().getVideoDownloadDao();
        dao.insert(video("v1", "7", "s1", "t1"));
        dao.insert(video("v1", "8", "s1", "t1"));

        // This three-argument overload takes the video id, the new status and the user id. Only
        // user 7's row changes, and user 8's copy keeps its running status.
        MyAppRoom.getInstance().getVideoDownloadDao().updateVideoStatus("v1", "Downloaded", "7");

        assertEquals("Downloaded", dao.getVideoForUser("v1", "7").getVideo_status());
        assertEquals("Downloading Running", dao.getVideoForUser("v1", "8").getVideo_status());
    }

    @Test
    public void downloadScreensListByUserSubjectAndTopic() {
        DownloadDaoImpl dao = (DownloadDaoImpl) MyAppRoom.getInstance().getVideoDownloadDao();
        dao.insert(video("v1", "7", "s1", "t1"));
        dao.insert(video("v2", "7", "s1", "t1"));
        dao.insert(video("v3", "7", "s1", "t2"));
        dao.insert(video("v4", "7", "s2", "t3"));
        dao.insert(video("v5", "8", "s1", "t1"));

        // Of the five rows, four belong to user 7. That user's videos span two subjects, s1 and
        // s2, and inside s1 two topics: t1 with two videos and t2 with one. The topic listing
        // therefore returns one entry per topic, not per video, and the s1/t1 list leaves out v5
        // because it belongs to user 8.
        assertEquals(4, dao.getAllVideos("7").size());
        assertEquals(5, dao.getAllVideos().size());
        assertEquals(2, dao.getAllVideoSubject("7").size());
        List<VideosDownload> topics = dao.getAllVideoTopicId("7", "s1");
        assertEquals(2, topics.size());
        List<VideosDownload> inTopic = dao.getVideosBySubjectTopic("7", "s1", "t1");
        assertEquals(2, inTopic.size());
        assertEquals("Topic t1", inTopic.get(0).getTopic_name());
    }

    @Test
    public void cancellingADownloadDeletesOnlyThatUsersRow() {
        DownloadDao dao = MyAppRoom.getInstance().getVideoDownloadDao();
        ((DownloadDaoImpl) dao).insert(video("v1", "7", "s1", "t1"));
        ((DownloadDaoImpl) dao).insert(video("v1", "8", "s1", "t1"));

        // The delete takes the video id and then the user id. User 8's copy of v1 stays, leaving
        // one row in the table.
        dao.deleteVideo("v1", "7");

        assertNull(dao.getVideoForUser("v1", "7"));
        assertEquals(1, dao.getAllVideos().size());
    }
}
