/*
 * Runs when the PDF loading dialog is cancelled: it shows the pdfloadingerror string as a toast
 * and cancels the download task held for that dialog.
 */
package app.courses.listeners;

import android.content.DialogInterface;

import app.core.common.util.CommonUtilKt;
import com.myapp.android.R;
import com.myapp.android.courses.activity.PdfInAppActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PdfInAppCancelListener implements DialogInterface.OnCancelListener {
    public final PdfInAppActivity activity;
    public final PdfInAppActivity.PdfDownloadTask downloadTask;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        PdfInAppActivity pdfInAppActivity = activity;
        PdfInAppActivity.PdfDownloadTask pdfDownloadTask = downloadTask;
        // Both captured references are checked first; a null activity or task throws here before
        // any toast is shown.
        Intrinsics.checkNotNullParameter(pdfInAppActivity, "this$0");
        Intrinsics.checkNotNullParameter(pdfDownloadTask, "$downloadTask");
        String string = pdfInAppActivity.getString(R.string.pdfloadingerror);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pdfloadingerror)");
        CommonUtilKt.toast(pdfInAppActivity, string);
        // The task is cancelled only after the toast call, with true passed.
        pdfDownloadTask.cancel(true);
    }

    public PdfInAppCancelListener(PdfInAppActivity pdfInAppActivity, PdfInAppActivity.PdfDownloadTask pdfDownloadTask) {
        this.activity = pdfInAppActivity;
        this.downloadTask = pdfDownloadTask;
    }
}
