/*
 * Saves one PDFdownloadTable row for the current user through the PDF download DAO. The caller
 * must invoke storeDownloadedPdfInRoom, since the class is not a Runnable, and the row is inserted
 * only if a file exists at the captured pdfPath.
 */
package app.courses.listeners;

import com.myapp.android.courses.activity.PdfViewerLocale;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.utils.MyApp;

import app.data.dao.PdfDownloadDaoImpl;

import java.io.File;

import org.json.JSONObject;


/**
 * Records a PDF stored by the locale viewer, with the subject and topic of its meta; the rest comes
 * from static fields of PdfViewerLocale, read when the task is made. Run off the main thread.
 */
public final class PdfViewerLocaleStoreTask {
    private final JSONObject meta;
    /**
     * These initializers run as part of construction, so later changes to PdfViewerLocale's static
     * fields do not reach an existing task.
     */
    private final String pdfId = String.valueOf(PdfViewerLocale.pdfId);
    private final String pdfName = String.valueOf(PdfViewerLocale.pdfName);
    private final String courseId = PdfViewerLocale.courseId;
    private final String pdfPath = PdfViewerLocale.pdfPath;

    public PdfViewerLocaleStoreTask(JSONObject meta) {
        this.meta = meta;
    }

    public final void storeDownloadedPdfInRoom() {
        PDFdownloadTable pDFdownloadTable = new PDFdownloadTable();
        pDFdownloadTable.setPdf_id(pdfId);
        pDFdownloadTable.setPdf_name(pdfName);
        pDFdownloadTable.setPdf_courseid(courseId);
        pDFdownloadTable.setUserid(MyApp.userId);
        pDFdownloadTable.setPdf_filename(pdfPath);
        pDFdownloadTable.setPdf_parentcoursename(courseId);
        pDFdownloadTable.setPdf_coursename(courseId);
        //Meta Data Setup
        String s = "{" + System.currentTimeMillis() + "}";
        pDFdownloadTable.setSubject_id(s);
        pDFdownloadTable.setSubject_name("Subject");
        pDFdownloadTable.setTopic_id("Topic");
        pDFdownloadTable.setTopic_name(s);

        JSONObject jSONObject  = meta;
        // A non-null meta replaces all four values; optString yields an empty string for any
        // missing key, so a meta without subject_name stores "".
        if (jSONObject != null)
        {
            pDFdownloadTable.setSubject_id(jSONObject.optString("subject_id"));
            pDFdownloadTable.setSubject_name(jSONObject.optString("subject_name"));
            pDFdownloadTable.setTopic_id(jSONObject.optString("topic_id"));
            pDFdownloadTable.setTopic_name(jSONObject.optString("topic_name"));
        }
        //Meta Data End

        if (new File(pdfPath).exists()) {
            MyApp.getInstance();
            ((PdfDownloadDaoImpl) MyAppRoom.getInstance().getPdfDownloadDao()).insert(pDFdownloadTable);
        }

    }
}
