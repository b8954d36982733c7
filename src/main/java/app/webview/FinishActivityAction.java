/*
 * Wraps a PdfHtmlAcivity as a Kotlin no-argument function that finishes the activity when invoked
 * and returns null.
 */
package app.webview;

import kotlin.jvm.functions.Function0;

import com.myapp.android.webview.PdfHtmlAcivity;

public final class FinishActivityAction implements Function0 {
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
