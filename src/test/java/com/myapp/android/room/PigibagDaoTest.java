/*
 * Tests two parts of one DAO. The first is a per-user timestamp row that is inserted and then
 * updated in place. The second is TestTable rows seeded with raw SQL, whose status decides whether
 * a test counts as attempted.
 */
package com.myapp.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.myapp.android.table.PigibagTable;

import org.junit.Test;

import app.data.dao.PigibagDao;
import app.data.dao.PigibagDao_Impl;

public class PigibagDaoTest extends RoomTest {

    @Test
    public void theChangeDetectorTimeIsStoredThenUpdatedPerUser() {
        PigibagDao_Impl dao = (PigibagDao_Impl) MyAppRoom.getInstance().pigibagDao();
        assertFalse(dao.hasUser("5"));
        PigibagTable t = new PigibagTable();
        t.setUser_id("5");
        t.setCdtimestamp("100");
        dao.insert(t);

        // Takes the user id first, then the new value, replacing "100" with "200".
        dao.updateCdTimestamp("5", "200");

        assertTrue(dao.hasUser("5"));
        assertEquals("200", dao.getByUserId("5").getCdtimestamp());
        assertNull(dao.getByUserId("6"));
    }

    @Test
    public void aTestIsAttemptedOnlyWithAStatusAndIsDeletedOnceSubmitted() {
        execSQL("INSERT INTO TestTable (test_id, user_id, status) VALUES (?, ?, ?)", "t1", "5", "1");
        // Bound arguments fill the placeholders, and t2 gets an empty status.
        execSQL("INSERT INTO TestTable (test_id, user_id, status) VALUES (?, ?, ?)", "t2", "5", "");
        PigibagDao dao = MyAppRoom.getInstance().pigibagDao();

        assertEquals("1", dao.getTest("t1", "5").getStatus());
        assertTrue(dao.isTestAttempted("t1", "5"));
        // Only a non-empty status counts: t1 with "1" is attempted, t2 with "" is not, and neither
        // is t1 for another user.
        assertFalse(dao.isTestAttempted("t2", "5"));
        assertFalse(dao.isTestAttempted("t1", "6"));

        // deleteTest takes the user id first, unlike getTest and isTestAttempted.
        dao.deleteTest("5", "t1");

        assertNull(dao.getTest("t1", "5"));
        assertFalse(dao.isTestAttempted("t1", "5"));
    }
}
