/*
 * Reports a PDF rendering failure on the PDF screen: the progress indicator is hidden first, then
 * the download button is hidden and a rendering error toast is shown.
 */
package app.courses.listeners;

import android.view.View;

import app.core.common.util.CommonUtilKt;
import com.myapp.android.courses.activity.PdfScreen;

import app.databinding.PdfScreenBinding;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PdfScreenRenderErrorRunnable implements Runnable {
    public final PdfScreen activity;

    @Override
    public final void run() {
        PdfScreen pdfScreen = activity;
        Intrinsics.checkNotNullParameter(pdfScreen, "this$0");
        AppUtils.hideProgress();

        PdfScreenBinding binding = pdfScreen.binding;
        // A null binding throws here after the progress indicator is already hidden, so the button
        // and toast steps are skipped.
        Intrinsics.checkNotNull(binding);
        View button = binding.downloadPdf;
        Intrinsics.checkNotNullExpressionValue(button, "binding.downloadPdf");
        button.setVisibility(View.GONE);

        String string;
        string = "PDF Rendering Error..";
        CommonUtilKt.toast(pdfScreen, string);
    }

    public PdfScreenRenderErrorRunnable(PdfScreen pdfScreen) {
        this.activity = pdfScreen;
    }
}
