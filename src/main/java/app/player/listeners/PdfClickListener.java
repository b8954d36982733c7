/*
 * Opens one PDF from a PdfAdapter row, passing its id, URL, title, download flag and the adapter's
 * filter key to AppUtils.openPdf.
 */
package app.player.listeners;

import android.text.TextUtils;
import android.view.View;

import app.util.AppUtils;

public class PdfClickListener implements View.OnClickListener {
    public final PdfAdapter adapter;
    public final int position;

    public PdfClickListener(PdfAdapter pdfAdapter, int pos) {
        adapter = pdfAdapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        // A PDF is downloadable only if its flag equals "1", ignoring case; a null or empty flag
        // gives false.
        boolean isshow =  !TextUtils.isEmpty(adapter.pdfs.get(position).getIsDownloadable()) && adapter.pdfs.get(position).getIsDownloadable().equalsIgnoreCase("1");
        // With an empty filterKey the click does nothing.
        if (!adapter.filterKey.isEmpty()) {
            // A key with no underscore is doubled and stored back in the adapter: "abc" becomes
            // "abc_abc". Later clicks then find the underscore and leave the key as it is.
            if (!adapter.filterKey.contains("_")) {
                adapter.filterKey = adapter.filterKey+"_"+ adapter.filterKey;
            }
            AppUtils.openPdf(adapter.context, adapter.pdfs.get(position).getId(), adapter.pdfs.get(position).getPdfUrl(),isshow, adapter.pdfs.get(position).getPdfTitle(), adapter.filterKey,"");
        }
    }
}
