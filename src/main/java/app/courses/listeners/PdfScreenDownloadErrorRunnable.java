/*
 * Reports a failed PDF download on the PDF screen: it hides the download button, hides the shared
 * progress indicator and shows a "File Downloading Error" toast.
 */
package app.courses.listeners;

import android.view.View;

import app.core.common.util.CommonUtilKt;
import com.myapp.android.courses.activity.PdfScreen;

import app.databinding.PdfScreenBinding;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PdfScreenDownloadErrorRunnable  implements Runnable {
    public final PdfScreen activity;

    @Override
    public final void run() {
        PdfScreen pdfScreen = activity;
        Intrinsics.checkNotNullParameter(pdfScreen, "this$0");

        PdfScreenBinding binding = pdfScreen.binding;
        // The screen's binding must still be set; a null binding throws here before any view
        // changes.
        Intrinsics.checkNotNull(binding);
        View button = binding.downloadPdf;
        Intrinsics.checkNotNullExpressionValue(button, "binding.downloadPdf");
        button.setVisibility(View.GONE);

        AppUtils.hideProgress();
        CommonUtilKt.toast(pdfScreen, "File Downloading Error");

    }

    public PdfScreenDownloadErrorRunnable(PdfScreen pdfScreen) {
        this.activity = pdfScreen;
    }
}
