/*
 * Reports a PDF rendering failure in the locale viewer, which uses the same PdfScreenBinding
 * layout: the progress indicator is hidden first, then the download button is hidden and a
 * rendering error toast is shown.
 */
package app.courses.listeners;

import android.view.View;

import app.core.common.util.CommonUtilKt;
import com.myapp.android.courses.activity.PdfViewerLocale;

import app.databinding.PdfScreenBinding;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PdfViewerRenderErrorRunnable  implements Runnable {
    public final PdfViewerLocale activity;

    @Override
    public final void run() {
        PdfViewerLocale pdfViewerLocale = activity;
        Intrinsics.checkNotNullParameter(pdfViewerLocale, "this$0");
        AppUtils.hideProgress();

        PdfScreenBinding binding = pdfViewerLocale.binding;
        // A null binding throws here after the progress indicator is already hidden, so the button
        // stays visible and no toast appears.
        Intrinsics.checkNotNull(binding);
        View button = binding.downloadPdf;
        Intrinsics.checkNotNullExpressionValue(button, "binding.downloadPdf");
        button.setVisibility(View.GONE);

        String string;
        string = "PDF Rendering Error..";
        CommonUtilKt.toast(pdfViewerLocale, string);
    }

    public PdfViewerRenderErrorRunnable(PdfViewerLocale pdfViewerLocale) {
        this.activity = pdfViewerLocale;
    }
}
