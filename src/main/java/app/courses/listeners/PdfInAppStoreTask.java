package app.courses.listeners;

import com.google.android.gms.internal.firebase_auth_api.zzhj;
import com.myapp.android.courses.activity.PdfInAppActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.utils.MyApp;

import app.data.dao.PdfDownloadDaoImpl;

import java.io.File;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that records a downloaded PDF opened in the in-app viewer.
 */
@DebugMetadata(c = "com.myapp.android.courses.activity.PdfInAppActivity$onCreate$6$1", f = "PdfInAppActivity.kt", l = {}, m = "invokeSuspend")
public final class PdfInAppStoreTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PdfInAppActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        zzhj.B0(obj);
        PDFdownloadTable pDFdownloadTable = new PDFdownloadTable();
        // String.valueOf turns a null id or name into the text "null" instead of failing.
        pDFdownloadTable.setPdf_id(String.valueOf(PdfInAppActivity.pdfId));
        pDFdownloadTable.setPdf_name(String.valueOf(PdfInAppActivity.pdfName));
        pDFdownloadTable.setPdf_courseid(PdfInAppActivity.courseId);
        pDFdownloadTable.setUserid(MyApp.userId);
        pDFdownloadTable.setPdf_filename(PdfInAppActivity.filePath);
        // Both course name columns hold the course id.
        pDFdownloadTable.setPdf_parentcoursename(PdfInAppActivity.courseId);
        pDFdownloadTable.setPdf_coursename(PdfInAppActivity.courseId);
        //Meta Data Setup
        String s = "{" + System.currentTimeMillis() + "}";
        pDFdownloadTable.setSubject_id(s);
        pDFdownloadTable.setSubject_name("Subject");
        pDFdownloadTable.setTopic_id("Topic");
        pDFdownloadTable.setTopic_name(s);

        JSONObject jSONObject  = PdfInAppActivity.meta;
        if (jSONObject != null)
        {
            // optString yields an empty string for a missing key, so absent fields overwrite the
            // placeholders with empty text.
            pDFdownloadTable.setSubject_id(jSONObject.optString("subject_id"));
            pDFdownloadTable.setSubject_name(jSONObject.optString("subject_name"));
            pDFdownloadTable.setTopic_id(jSONObject.optString("topic_id"));
            pDFdownloadTable.setTopic_name(jSONObject.optString("topic_name"));
        }
        //Meta Data End

        if (new File(PdfInAppActivity.filePath).exists()) {
            ((PdfDownloadDaoImpl) MyAppRoom.getInstance().getStatusDao()).insert(pDFdownloadTable);
        }


        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start builds a fresh task bound to the same activity.
        return (Continuation<Unit>) (Continuation) new PdfInAppStoreTask(activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        PdfInAppStoreTask task = new PdfInAppStoreTask(activity, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly and synchronously, so the work completes before invoke returns.
        task.invokeSuspend(unit);
        return unit;
    }

    public PdfInAppStoreTask(PdfInAppActivity p, Continuation<? super PdfInAppStoreTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = p;
    }
}
