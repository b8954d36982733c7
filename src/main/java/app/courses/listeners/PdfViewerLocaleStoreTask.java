package app.courses.listeners;

import kotlin.ResultKt;
import com.myapp.android.courses.activity.PdfViewerLocale;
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
 * Coroutine body that records a PDF stored by the locale viewer; it reads only static fields of
 * PdfViewerLocale.
 */
@DebugMetadata(c = "com.myapp.android.courses.activity.PdfViewerLocale$Companion$storeLocalePdf$1", f = "PdfViewerLocale.kt", l = {}, m = "invokeSuspend")
public final class PdfViewerLocaleStoreTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PDFdownloadTable pDFdownloadTable = new PDFdownloadTable();
        // String.valueOf turns a null id or name into the text "null" instead of failing.
        pDFdownloadTable.setPdf_id(String.valueOf(PdfViewerLocale.pdfId));
        pDFdownloadTable.setPdf_name(String.valueOf(PdfViewerLocale.pdfName));
        pDFdownloadTable.setPdf_courseid(PdfViewerLocale.courseId);
        pDFdownloadTable.setUserid(MyApp.userId);
        pDFdownloadTable.setPdf_filename(PdfViewerLocale.pdfPath);
        // Both course name columns hold the course id.
        pDFdownloadTable.setPdf_parentcoursename(PdfViewerLocale.courseId);
        pDFdownloadTable.setPdf_coursename(PdfViewerLocale.courseId);
        //Meta Data Setup
        String s = "{" + System.currentTimeMillis() + "}";
        pDFdownloadTable.setSubject_id(s);
        pDFdownloadTable.setSubject_name("Subject");
        pDFdownloadTable.setTopic_id("Topic");
        pDFdownloadTable.setTopic_name(s);

        JSONObject jSONObject  = PdfViewerLocale.meta;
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

        if (new File(PdfViewerLocale.pdfPath).exists()) {
            // Result of this call is not used.
            MyApp.getInstance();
            ((PdfDownloadDaoImpl) MyAppRoom.getInstance().getStatusDao()).insert(pDFdownloadTable);
        }


        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Holds no captured state, so each start only needs the continuation.
        return (Continuation<Unit>) (Continuation) new PdfViewerLocaleStoreTask((Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        PdfViewerLocaleStoreTask task = new PdfViewerLocaleStoreTask((Continuation) continuation);
        // Runs the body directly and synchronously, so the work completes before invoke returns.
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    public PdfViewerLocaleStoreTask(Continuation<? super PdfViewerLocaleStoreTask> continuation) {
        super(2, (Continuation) continuation);
    }
}
