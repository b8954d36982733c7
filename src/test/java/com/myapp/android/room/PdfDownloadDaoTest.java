/*
 * Tests the PDF-download DAO on a fresh Room database. Rows are inserted per user, course, subject
 * and topic, then checked through the existence test, the grouped listings and the two delete
 * paths.
 */
package com.myapp.android.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.myapp.android.table.PDFdownloadTable;

import org.junit.Test;

import app.data.dao.PdfDownloadDaoImpl;
import app.data.dao.PdfDownloadDao;

public class PdfDownloadDaoTest extends RoomTest {

    /**
     * Builds a row whose display names are derived from the ids, so "p1" becomes "Notes p1" and
     * "s1" becomes "Subject s1".
     */
    private static PDFdownloadTable pdf(String pdfId, String userId, String courseId, String subjectId, String topicId) {
        PDFdownloadTable p = new PDFdownloadTable();
        p.setPdf_id(pdfId);
        p.setPdf_name("Notes " + pdfId);
        p.setUserid(userId);
        p.setPdf_courseid(courseId);
        p.setSubject_id(subjectId);
        p.setSubject_name("Subject " + subjectId);
        p.setTopic_id(topicId);
        return p;
    }

    @Test
    public void aSavedPdfCountsAsDownloadedForItsUserOnly() {
        PdfDownloadDao dao = MyAppRoom.getInstance().getPdfDownloadDao();
        long first = ((PdfDownloadDaoImpl) dao).insert(pdf("p1", "7", "12", "s1", "t1"));
        long second = ((PdfDownloadDaoImpl) dao).insert(pdf("p2", "7", "12", "s1", "t1"));

        // insert returns the new row id, and on an empty table two inserts get consecutive ids.
        assertEquals(first + 1, second);
        assertTrue(dao.isPdfDownloaded("7", "p1"));
        // The check takes the user id first and the PDF id second.
        assertFalse(dao.isPdfDownloaded("8", "p1"));
    }

    @Test
    public void downloadedPdfScreensGroupBySubjectThenTopic() {
        PdfDownloadDaoImpl dao = (PdfDownloadDaoImpl) MyAppRoom.getInstance().getPdfDownloadDao();
        dao.insert(pdf("p1", "7", "12", "s1", "t1"));
        dao.insert(pdf("p2", "7", "12", "s1", "t1"));
        dao.insert(pdf("p3", "7", "12", "s1", "t2"));
        dao.insert(pdf("p4", "7", "12", "s2", "t3"));
        dao.insert(pdf("p5", "8", "12", "s3", "t4"));

        // User 7's four PDFs cover subjects s1 and s2, and s1 holds topics t1 and t2. Each listing
        // therefore returns one entry per group, and user 8's row is excluded.
        assertEquals(2, dao.getDownloadsGroupedBySubject("7").size());
        assertEquals(2, dao.getTopicsForSubject("7", "s1").size());
        assertEquals(4, dao.getAllByUser("7").size());
    }

    @Test
    public void deletingByPdfCountsRowsAndByCourseMatchesTheIdPrefix() {
        PdfDownloadDaoImpl dao = (PdfDownloadDaoImpl) MyAppRoom.getInstance().getPdfDownloadDao();
        dao.insert(pdf("p1", "7", "12", "s1", "t1"));
        dao.insert(pdf("p2", "7", "123", "s1", "t1"));
        dao.insert(pdf("p3", "7", "45", "s1", "t1"));

        // deleteByPdfId returns the number of rows removed: one for user 7's p3, and zero for user
        // 8, who has no p1.
        assertEquals(1, dao.deleteByPdfId("7", "p3"));
        assertEquals(0, dao.deleteByPdfId("8", "p1"));
        // Course "12" matches both "12" and "123" by prefix but not "45". Note that
        // getByCourseAndUser takes course then user, whereas deleteByCourseId takes user then
        // course.
        assertEquals(2, dao.getByCourseAndUser("12", "7").size());
        dao.deleteByCourseId("7", "12");
        // The prefix delete removes p1 and p2, and p3 is already gone, so user 7 has nothing left.
        assertTrue(dao.getAllByUser("7").isEmpty());
    }
}
