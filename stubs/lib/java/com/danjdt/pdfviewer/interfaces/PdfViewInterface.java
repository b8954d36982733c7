/* Replacement of the danjdt android-pdfviewer library (not served to this build): see PdfViewer. */
package com.danjdt.pdfviewer.interfaces;

import java.io.File;
import java.io.IOException;

/** A view that shows the pages of a PDF file. */
public interface PdfViewInterface {
    void setup(File file) throws IOException;
}
