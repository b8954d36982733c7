/*
 * Base view holder for one PDF page that also acts as the renderer's page callback; pageIndex ties
 * it to the page it currently shows, so it ignores render results for any other page.
 */
package app.pdf.viewholder

import android.app.Activity
import android.graphics.Bitmap
import android.util.Size
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pdf.render.PdfPageCallback
import app.pdf.render.PdfRenderer

abstract class PdfPageViewHolder(view: View, val pdfRenderer: PdfRenderer, val pageSize: Size?) :
    RecyclerView.ViewHolder(view), PdfPageCallback {

    var pageIndex = -1
    val activity = view.context as Activity

    /**
     * A null bitmap is dropped, as is one for a page this holder no longer shows after being
     * rebound. A matching bitmap is cached, then set on the image view on the UI thread.
     */
    override fun onPageRendered(bitmap: Bitmap?, index: Int) {
        if (pageIndex == index && bitmap != null) {
            pdfRenderer.cacheBitmap(index, bitmap)
            activity.runOnUiThread {
                (this as PdfPageImageHolder).imageView.setImageBitmap(bitmap)
            }
        }
    }

    override fun isPage(index: Int): Boolean = pageIndex == index
}
