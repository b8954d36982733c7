/* Replacement of the danjdt android-pdfviewer library (not served to this build): see PdfViewer. */
package com.danjdt.pdfviewer.interfaces;

import java.io.IOException;

public interface OnErrorListener {
    void onFileLoadError(Exception e);

    void onAttachViewError(Exception e);

    void onPdfRendererError(IOException e);
}
