/*
 * Tests the watch-time DAO, reached through getNoteDao, which stores one remaining-time value per
 * video and user. It checks that rows are seeded, that updates touch only one user's row, and that
 * rows can be listed by user and course.
 */
package com.myapp.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.myapp.android.table.VideoTimeDurationTable;

import org.junit.Test;

import java.util.List;

import app.data.dao.VideoTimeDurationDao;

public class VideoTimeDurationDaoTest extends RoomTest {

    /**
     * Remaining time is held as a string, for example "600".
     */
    private static VideoTimeDurationTable row(String videoId, String userId, String courseId, String remaining) {
        VideoTimeDurationTable t = new VideoTimeDurationTable();
        t.setVideoId(videoId);
        t.setUserid(userId);
        t.setCourseid(courseId);
        t.setVideoremaningTime(remaining);
        return t;
    }

    @Test
    public void watchTimeIsSeededThenCountedDownPerUserAndVideo() {
        VideoTimeDurationDao dao = MyAppRoom.getInstance().getNoteDao();
        assertNull(dao.getByUserAndVideo("7", "v1"));
        dao.insert(row("v1", "7", "c1", "600"));
        dao.insert(row("v1", "8", "c1", "600"));

        // The argument order is new time, user id, video id. Only user 7's row changes, and user 8
        // keeps "600".
        dao.updateRemainingTime("555", "7", "v1");

        assertEquals("555", dao.getByUserAndVideo("7", "v1").getVideoremaningTime());
        assertEquals("600", dao.getByUserAndVideo("8", "v1").getVideoremaningTime());
    }

    @Test
    public void aCourseFolderReadsItsUsersWatchTimes() {
        VideoTimeDurationDao dao = MyAppRoom.getInstance().getNoteDao();
        dao.insert(row("v1", "7", "c1", "600"));
        dao.insert(row("v2", "7", "c1", "300"));
        dao.insert(row("v3", "7", "c2", "100"));

        // Of user 7's three rows, only v1 and v2 are in c1, and the assert expects v1 first, in
        // insertion order.
        List<VideoTimeDurationTable> times = dao.getByUserAndCourse("7", "c1");

        assertEquals(2, times.size());
        assertEquals("v1", times.get(0).getVideoId());
    }
}
