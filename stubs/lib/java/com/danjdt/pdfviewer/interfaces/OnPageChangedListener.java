/* Replacement of the danjdt android-pdfviewer library (not served to this build): see PdfViewer. */
package com.danjdt.pdfviewer.interfaces;

public interface OnPageChangedListener {
    void onPageChanged(int page, int total);
}
