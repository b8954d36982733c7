/* Replacement of the danjdt android-pdfviewer library (not served to this build): see PdfViewer. */
package com.danjdt.pdfviewer.interfaces;

import java.io.File;

public interface OnLoadFileListener {
    void onFileLoaded(File file);

    void onFileLoadError(Exception e);
}
