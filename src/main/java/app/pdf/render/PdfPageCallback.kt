package app.pdf.render

import android.graphics.Bitmap

/** Receives a page that PdfRenderer drew, while it still asks for that page. */
interface PdfPageCallback {
    /**
     * This is called on the renderer's single worker thread, not the main thread.
     */
    fun onPageRendered(bitmap: Bitmap?, index: Int)

    /**
     * This is asked just before drawing; false skips the page without drawing it.
     */
    fun isPage(index: Int): Boolean
}
