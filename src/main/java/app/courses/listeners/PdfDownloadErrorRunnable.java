/*
 * Runnable that reports a failed PDF download on PdfViewerLocale: it hides the download control,
 * dismisses the progress indicator and shows a short error notice.
 */
package app.courses.listeners;

import android.view.View;

import app.databinding.PdfScreenBinding;
import app.util.AppUtils;
import app.core.common.util.CommonUtilKt;
import com.myapp.android.courses.activity.PdfViewerLocale;

import kotlin.jvm.internal.Intrinsics;

public final class PdfDownloadErrorRunnable implements Runnable {
    public final PdfViewerLocale activity;

    @Override // java.lang.Runnable
    public final void run() {
        PdfViewerLocale pdfViewerLocale = this.activity;
        Intrinsics.checkNotNullParameter(pdfViewerLocale, "this$0");
        PdfScreenBinding pdfScreenBinding = pdfViewerLocale.binding;
        // The screen's binding must still be set when this runs; if it is null, this check throws
        // before anything is hidden.
        Intrinsics.checkNotNull(pdfScreenBinding);
        View view = pdfScreenBinding.downloadPdf;
        Intrinsics.checkNotNullExpressionValue(view, "binding.downloadPdf");
        // GONE, so the control also stops taking layout space.
        view.setVisibility(View.GONE);
        AppUtils.hideProgress();
        CommonUtilKt.toast(pdfViewerLocale, "File Downloading Error");
    }

    public PdfDownloadErrorRunnable(PdfViewerLocale pdfViewerLocale) {
        this.activity = pdfViewerLocale;
    }
}
