/*
 * Builds a PDFdownloadTable row from static fields of PdfInAppActivity, read when run executes,
 * plus the current user id. It inserts the row through the PDF download DAO only if a file exists
 * at filePath.
 */
package app.courses.listeners;

import com.myapp.android.courses.activity.PdfInAppActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.utils.MyApp;

import app.data.dao.PdfDownloadDaoImpl;

import java.io.File;

import org.json.JSONObject;


/**
 * Records a downloaded PDF opened in the in-app viewer; run off the main thread.
 */
public final class PdfInAppStoreTask implements Runnable {
    public final PdfInAppActivity activity;

    @Override
    public final void run() {
        PDFdownloadTable pDFdownloadTable = new PDFdownloadTable();
        pDFdownloadTable.setPdf_id(String.valueOf(PdfInAppActivity.pdfId));
        pDFdownloadTable.setPdf_name(String.valueOf(PdfInAppActivity.pdfName));
        pDFdownloadTable.setPdf_courseid(PdfInAppActivity.courseId);
        pDFdownloadTable.setUserid(MyApp.userId);
        pDFdownloadTable.setPdf_filename(PdfInAppActivity.filePath);
        // The course id also fills both course name columns.
        pDFdownloadTable.setPdf_parentcoursename(PdfInAppActivity.courseId);
        pDFdownloadTable.setPdf_coursename(PdfInAppActivity.courseId);
        //Meta Data Setup
        String s = "{" + System.currentTimeMillis() + "}";
        pDFdownloadTable.setSubject_id(s);
        pDFdownloadTable.setSubject_name("Subject");
        pDFdownloadTable.setTopic_id("Topic");
        pDFdownloadTable.setTopic_name(s);

        JSONObject jSONObject  = PdfInAppActivity.meta;
        // When meta exists, all four fields are overwritten; optString returns an empty string for
        // a missing key, so a meta without topic_id stores "" rather than "Topic".
        if (jSONObject != null)
        {
            pDFdownloadTable.setSubject_id(jSONObject.optString("subject_id"));
            pDFdownloadTable.setSubject_name(jSONObject.optString("subject_name"));
            pDFdownloadTable.setTopic_id(jSONObject.optString("topic_id"));
            pDFdownloadTable.setTopic_name(jSONObject.optString("topic_name"));
        }
        //Meta Data End

        if (new File(PdfInAppActivity.filePath).exists()) {
            ((PdfDownloadDaoImpl) MyAppRoom.getInstance().getPdfDownloadDao()).insert(pDFdownloadTable);
        }

    }

    public PdfInAppStoreTask(PdfInAppActivity p) {
        this.activity = p;
    }
}
