/*
 * The constructor reads the whole file and records a width and height for each MediaBox match, in
 * file order. openPage hands the chosen size to the Page shadow through the static Page.next,
 * because the page is built by reflection with a null renderer. The Page's constructor then copies
 * that size. Setting next and constructing the page happen one after the other in openPage, and
 * next is shared by every renderer. Rendering and closing do nothing.
 */
package testutil;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The platform's PdfRenderer under Robolectric, which has no native PDF library: it reads the
 * pages (their MediaBox) of a file that starts as a PDF does, draws nothing onto them, and fails as
 * the platform does on any other file.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Only integer boxes starting at 0 0 match. "/MediaBox [0 0 600 800]" records a page 600 wide
     * and 800 high.
     */
    private static final Pattern PAGE = Pattern.compile("/MediaBox \\[0 0 (\\d+) (\\d+)\\]");
    final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        byte[] bytes;
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            bytes = in.readAllBytes();
        }
        // ISO-8859-1 maps each byte to one char, so binary content cannot fail to decode, and the
        // header check and pattern see the raw bytes.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("file not in PDF format or corrupted");
        for (Matcher m = PAGE.matcher(text); m.find(); )
            pages.add(new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))});
    }

    @Implementation
    protected int getPageCount() {
        // The number of MediaBox matches. A file with the header but no matching box has 0 pages.
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // An index outside the recorded pages throws from the list before any page is built.
        Page.next = pages.get(index);
        return org.robolectric.util.ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(PdfRenderer.class, null),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class Page {
        static int[] next;
        int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Takes the size openPage stored just before this constructor ran.
            size = next;
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
