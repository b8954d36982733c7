/*
 * Callback through which a PDF download row reports its position and record.
 */
package app.download.callback;

import com.myapp.android.table.PDFdownloadTable;

public interface PdfActionListener {
    void onPdfAction(int position, PDFdownloadTable download);
}
