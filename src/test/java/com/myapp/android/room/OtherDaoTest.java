/*
 * Covers several small DAOs on a fresh Room database. Rows are seeded either with raw SQL or
 * through the DAO itself. Outcomes are checked with direct SQL, through the count helper or a
 * cursor, rather than through further DAO reads.
 */
package com.myapp.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.myapp.android.table.HtmlTbale;
import com.myapp.android.table.UserHistroyTable;

import org.junit.Test;

import app.data.dao.ApiDaoImpl;
import app.data.dao.HtmlDaoImpl;

/** The single-purpose DAOs: home refresh, API cache, concept pages, history. */
public class OtherDaoTest extends RoomTest {

    /**
     * Runs a raw COUNT(*) on the named table and reads the single result column, with
     * try-with-resources closing the cursor. The table name is concatenated into the SQL, and only
     * the fixed names in this class are passed.
     */
    private static int count(String table) {
        try (Cursor c = MyAppRoom.getInstance().query("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void theHomeRefreshClearsTheCachedCatalogue() {
        // Each table gets one row with only its key set, plus a name or title where shown, so each
        // deleteAll has a row to remove.
        execSQL("INSERT INTO HomeApiStatusTable (id) VALUES ('1')");
        execSQL("INSERT INTO CourseTypeMasterTable (id) VALUES ('1')");
        execSQL("INSERT INTO MasteAllCatTable (id, name) VALUES ('1', 'Maths')");
        execSQL("INSERT INTO CourseDataTable (course_id, title) VALUES ('1', 'Algebra')");
        MyAppRoom db = MyAppRoom.getAppDatabase();

        db.homeApiStatusDao().deleteAll();
        db.courseTypeMasterDao().deleteAll();
        db.masterAllCatDao().deleteAll();
        db.courseDataDao().deleteAll();

        // Summing the four counts checks that every deleteAll emptied its table, since any
        // leftover row makes the sum non-zero.
        assertEquals(0, count("HomeApiStatusTable") + count("CourseTypeMasterTable")
                + count("MasteAllCatTable") + count("CourseDataTable"));
    }

    @Test
    public void theApiCacheEntryIsReadByCodeAndUser() {
        // The entry is found only when both code and user match, so user "6" gets null.
        execSQL("INSERT INTO APITABLE (code, userid, timestamp, `interval`) VALUES ('ut_012', '5', '1000', '300')");
        ApiDaoImpl dao = (ApiDaoImpl) MyAppRoom.getInstance().getApiDao();

        assertEquals("300", dao.getApiEntry("ut_012", "5").getInterval());
        assertNull(dao.getApiEntry("ut_012", "6"));
    }

    @Test
    public void aConceptPageSavedAgainReplacesTheOlderCopy() {
        HtmlDaoImpl dao = MyAppRoom.getInstance().getHtmlDao();
        for (String html : new String[] {"<p>old</p>", "<p>new</p>"}) {
            HtmlTbale page = new HtmlTbale();
            page.setConcept_id("c1");
            page.setUser_id("5");
            page.setHtml(html);
            // The insertion adapter is called directly, so the test opens the transaction itself.
            // Without setTransactionSuccessful before endTransaction, the insert would be rolled
            // back.
            dao.db.beginTransaction();
            try {
                dao.insertionAdapter.insertAndReturnId(page);
                dao.db.setTransactionSuccessful();
            } finally {
                dao.db.endTransaction();
            }
        }

        try (Cursor c = MyAppRoom.getInstance().query("SELECT html FROM HtmlTbale", null)) {
            // Two saves for the same concept and user must leave one row holding the later HTML,
            // so the adapter replaces the earlier row instead of adding a second.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("<p>new</p>", c.getString(0));
        }
    }

    @Test
    public void anOpenedDocumentIsKeptInTheUsersHistory() {
        UserHistroyTable h = new UserHistroyTable();
        h.setVideo_id("v1");
        h.setUser_id("5");
        h.setType("PDF");
        h.setCurrent_time("1000");
        // The same object is saved twice with its time moved from "1000" to "2000". The query then
        // expects one row for the user, carrying the later time.
        MyAppRoom.getInstance().getUserHistoryDao().insertUserHistory(h);
        h.setCurrent_time("2000");
        MyAppRoom.getInstance().getUserHistoryDao().insertUserHistory(h);

        try (Cursor c = MyAppRoom.getInstance().query("SELECT `current_time` FROM UserHistroyTable WHERE user_id = '5'", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("2000", c.getString(0));
        }
    }
}
