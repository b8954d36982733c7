package app.pdf.viewholder

import android.widget.ImageView

/** A page holder that shows its page in an image. */
interface PdfPageImageHolder {
    /**
     * This is the view that shows the page's drawn bitmap.
     */
    val imageView: ImageView
}
