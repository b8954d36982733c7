/*
 * Exercises the course-detail and opened-course DAOs against the app's Room database, with each
 * test starting from an empty database. Rows are built by a shared helper, written through the
 * DAO, and then read back by course id and user id. The reads check what survives storage: the
 * nested tile and plan lists, a delete-then-insert refresh, in-place column updates and a per-user
 * existence check.
 */
package com.myapp.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.myapp.android.courses.modal.NotesType;
import com.myapp.android.courses.modal.TileModel;
import com.myapp.android.table.CourseDetailTable;
import com.myapp.android.table.UserWiseCourseTable;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import app.data.dao.CourseDetailDao;
import app.data.dao.UserWiseCourseDao;

public class CourseDetailDaoTest extends RoomTest {

    /**
     * Every row gets is_purchased "0" and parent_course_id "12". The purchase test relies on the
     * "0" start, and the details update passes "7" and "12", which are this row's course id and
     * parent id.
     */
    private static CourseDetailTable course(String courseId, String userId, String title) {
        CourseDetailTable c = new CourseDetailTable();
        c.setCourse_id(courseId);
        c.setUser_id(userId);
        c.setCourse_title(title);
        c.setIs_purchased("0");
        c.setParent_course_id("12");
        return c;
    }

    @Test
    public void aCourseDetailIsCachedWithItsTilesAndPlans() {
        CourseDetailDao dao = MyAppRoom.getInstance().getDownloadDao();
        CourseDetailTable c = course("12_7", "5", "Algebra");
        // The tile list and plan list are stored with the row and come back as lists. The first
        // tile's JSON metadata string must round-trip unchanged, and the second tile's type must
        // survive as well.
        c.setTileList(Arrays.asList(new TileModel("1", "Videos", "content", "r", "{\"a\":1}"),
                new TileModel("2", "About", "overview", "r", "")));
        NotesType plan = new NotesType();
        plan.setId("3");
        plan.setMrp("499");
        c.setNotes_type(Collections.singletonList(plan));
        c.setLevel(2);
        dao.insert(c);

        CourseDetailTable stored = dao.getCourseDetail("12_7", "5");

        assertEquals("Algebra", stored.getCourse_title());
        assertEquals(2, stored.getLevel());
        assertEquals(2, stored.getTileList().size());
        assertEquals("{\"a\":1}", stored.getTileList().get(0).getMetaData());
        assertEquals("overview", stored.getTileList().get(1).getType());
        assertEquals("499", stored.getNotes_type().get(0).getMrp());
        // A lookup needs both ids to match, so the same course under user "6" returns null instead
        // of user 5's row.
        assertNull(dao.getCourseDetail("12_7", "6"));
    }

    @Test
    public void aRefetchedCourseReplacesTheCachedOne() {
        CourseDetailDao dao = MyAppRoom.getInstance().getDownloadDao();
        dao.insert(course("12_7", "5", "Old"));

        // Deleting first means the second insert writes a fresh row, so the read-back returns
        // "New".
        dao.deleteCourse("12_7", "5");
        dao.insert(course("12_7", "5", "New"));

        assertEquals("New", dao.getCourseDetail("12_7", "5").getCourse_title());
    }

    @Test
    public void detailsAndPurchaseAreUpdatedOnTheStoredRow() {
        CourseDetailDao dao = MyAppRoom.getInstance().getDownloadDao();
        dao.insert(course("7", "5", "Algebra"));

        // The asserts show where the values land: the first in the description, the fifth in L4
        // and the sixth in the tag.
        dao.updateCourseDetails("About", "a", "b", "c", "d", "tag1", "7", "12");
        dao.markPurchased("7", "5");

        CourseDetailTable stored = dao.getCourseDetail("7", "5");
        assertEquals("About", stored.getCourse_description());
        assertEquals("d", stored.getL4());
        assertEquals("tag1", stored.getTag());
        assertEquals("1", stored.getIs_purchased());
    }

    @Test
    public void anOpenedCourseIsRecordedOncePerUser() {
        UserWiseCourseDao dao = MyAppRoom.getInstance().userWiseCourseDao();
        // hasCourse takes the user id first, then the meta id. It is false before any insert and
        // stays false for another user afterwards.
        assertFalse(dao.hasCourse("5", "7"));
        UserWiseCourseTable t = new UserWiseCourseTable();
        t.setUserid("5");
        t.setMeta_id("7");
        t.setCode("ut_011");
        dao.insert(t);

        assertTrue(dao.hasCourse("5", "7"));
        assertFalse(dao.hasCourse("6", "7"));
    }
}
