/*
 * Holds four views of activity_pdf_in_app plus its RelativeLayout root. inflate creates the layout
 * with no parent and passes it to bind, which finds the four views through nested checks. Each
 * step updates id before its lookup, so a failed lookup leaves the nest and the message names that
 * exact view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;
import com.pdfview.PDFView;

/**
 * Holds the views of activity_pdf_in_app: back button, PDF name, download button and the PDF view.
 */
public final class PdfInAppBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView pdfName;

    @NonNull
    public final ImageView downloadPdf;

    @NonNull
    public final PDFView pdfViewPager;

    public PdfInAppBinding(@NonNull RelativeLayout root, @NonNull ImageView back,
            @NonNull TextView pdfName, @NonNull ImageView downloadPdf, @NonNull PDFView pdfViewPager) {
        this.root = root;
        this.back = back;
        this.pdfName = pdfName;
        this.downloadPdf = downloadPdf;
        this.pdfViewPager = pdfViewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PdfInAppBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied, so the root gets
        // layout params only from wherever it is attached later.
        return bind(inflater.inflate(R.layout.activity_pdf_in_app, null, false));
    }

    @NonNull
    public static PdfInAppBinding bind(@NonNull View rootView) {
        // id is set before each lookup. For example, if pdf_name is missing, control falls out of
        // the nest with id still R.id.pdf_name, and that name ends the message.
        int id = R.id.back;
        ImageView back = rootView.findViewById(id);
        if (back != null) {
            id = R.id.pdf_name;
            TextView pdfName = rootView.findViewById(id);
            if (pdfName != null) {
                id = R.id.download_pdf;
                ImageView downloadPdf = rootView.findViewById(id);
                if (downloadPdf != null) {
                    id = R.id.pdfViewPager;
                    PDFView pdfViewPager = rootView.findViewById(id);
                    if (pdfViewPager != null) {
                        // The root is cast only after all four children are found, so a wrong root
                        // class shows up as ClassCastException, not as a missing view.
                        return new PdfInAppBinding((RelativeLayout) rootView, back, pdfName, downloadPdf,
                                pdfViewPager);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
