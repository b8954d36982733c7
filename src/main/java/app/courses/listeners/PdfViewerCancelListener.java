/*
 * Runs when the locale viewer's loading dialog is cancelled: it toasts the pdfloadingerror string
 * and then cancels the DownloadTask captured with the dialog, passing true.
 */
package app.courses.listeners;

import android.content.DialogInterface;

import app.core.common.util.CommonUtilKt;
import com.myapp.android.R;
import com.myapp.android.courses.activity.PdfViewerLocale;

import kotlin.jvm.internal.Intrinsics;

public final class PdfViewerCancelListener implements DialogInterface.OnCancelListener {
    public final PdfViewerLocale activity;
    public final PdfViewerLocale.DownloadTask downloadTask;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        PdfViewerLocale pdfViewerLocale = activity;
        PdfViewerLocale.DownloadTask downloadTask2 = downloadTask;
        // Both captured references are checked first, so a null activity or task throws before the
        // toast or the cancel happens.
        Intrinsics.checkNotNullParameter(pdfViewerLocale, "this$0");
        Intrinsics.checkNotNullParameter(downloadTask2, "$downloadTask");
        String string = pdfViewerLocale.getString(R.string.pdfloadingerror);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pdfloadingerror)");
        CommonUtilKt.toast(pdfViewerLocale, string);
        downloadTask2.cancel(true);
    }

    public PdfViewerCancelListener(PdfViewerLocale pdfViewerLocale, PdfViewerLocale.DownloadTask downloadTask) {
        this.activity = pdfViewerLocale;
        this.downloadTask = downloadTask;
    }
}
