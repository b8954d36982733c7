package app.webview;

import com.myapp.android.webview.PdfHtmlAcivity;

/**
 * Zero-argument action that finishes the PDF activity and returns null.
 */
public final class FinishActivityAction implements h.s.a.a {
    public final PdfHtmlAcivity activity;

    public FinishActivityAction(PdfHtmlAcivity pdfHtmlAcivity) {
        this.activity = pdfHtmlAcivity;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return null;
    }
}
