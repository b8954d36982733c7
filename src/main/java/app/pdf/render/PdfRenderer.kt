/*
 * Wraps the platform PdfRenderer behind a single-thread executor and a lock on the renderer.
 * Because of these, draws never overlap and none runs after close. A queued draw first asks the
 * callback whether the page is still wanted, then delivers the bitmap on the executor thread, not
 * the main thread.
 */
package app.pdf.render

import android.graphics.Bitmap
import android.graphics.Color
import android.os.ParcelFileDescriptor
import java.io.File
import java.util.Collections
import java.util.concurrent.Executors

/**
 * Draws the pages of a PDF file with android.graphics.pdf.PdfRenderer, width pixels wide, one at a
 * time off the main thread, and keeps the pages drawn. A file that is no PDF throws IOException.
 */
class PdfRenderer(file: File, private val width: Int) {
    private val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * If opening fails, the descriptor is closed before rethrowing, so the file is not left open.
     */
    private val renderer = try {
        android.graphics.pdf.PdfRenderer(descriptor)
    } catch (e: Exception) {
        descriptor.close()
        throw e
    }
    private val cache: MutableMap<Int, Bitmap> = Collections.synchronizedMap(HashMap())
    private val executor = Executors.newSingleThreadExecutor()
    private var closed = false

    val pageCount: Int get() = renderer.pageCount

    fun cachedBitmap(index: Int): Bitmap? = cache[index]

    fun cacheBitmap(index: Int, bitmap: Bitmap) {
        cache[index] = bitmap
    }

    fun renderPage(index: Int, callback: PdfPageCallback) {
        executor.execute {
            if (callback.isPage(index)) {
                // Once closed, draw is skipped and the callback is not called.
                val bitmap = synchronized(renderer) { if (closed) null else draw(index) } ?: return@execute
                callback.onPageRendered(bitmap, index)
            }
        }
    }

    /**
     * Height keeps the page's aspect ratio in integer math. A width of 1080 and a 612×792 page
     * give 1080*792/612 = 1397. The maxOf guards keep a zero-size page from dividing by zero or
     * giving a zero height.
     */
    private fun draw(index: Int): Bitmap = synchronized(renderer) {
        renderer.openPage(index).use { page ->
            val height = maxOf(1, width * page.height / maxOf(1, page.width))
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                // Filled with white first, because the rendered page is drawn onto the bitmap's
                // existing pixels.
                it.eraseColor(Color.WHITE)
                page.render(it, null, null, android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        }
    }

    fun close() {
        executor.shutdownNow()
        // Locking here makes close wait for a draw in progress to finish; any draw that starts
        // afterwards sees closed and returns null.
        synchronized(renderer) {
            closed = true
            renderer.close()
        }
    }
}
