/*
 * Holds typed references to one download_pdf_item card: the course name label, the delete icon,
 * and the card itself, which is exposed both as rootView and as parentLayout. It does no view
 * lookup; whoever builds it supplies the views.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of one download_pdf_item card (built by PdfDownloadAdapter); the card is both
 * the root and parentLayout.
 */
public final class DownloadPdfItemBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final TextView courseName;

    @NonNull
    public final ImageView deleteVideo;

    @NonNull
    public final MaterialCardView parentLayout;

    public DownloadPdfItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView courseName,
            @NonNull ImageView deleteVideo, @NonNull RoundedImageView icon,
            @NonNull MaterialCardView parentLayout, @NonNull LinearLayout pdfTitle) {
        this.rootView = rootView;
        this.courseName = courseName;
        this.deleteVideo = deleteVideo;
        this.parentLayout = parentLayout;
    }

    /**
     * Returns the card passed as rootView, which is the view to attach.
     */
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
