/*
 * Shows one card for each PDFdownloadTable row, with the PDF's name, an open action and a delete
 * action. Rows come from ListAdapter's submitted list and are compared by PdfDiffCallback, so rows
 * are matched by pdf id. onCreateViewHolder builds each card's DownloadPdfItemBinding by hand.
 * Tapping the card runs OpenPdfInAppAction. Tapping the delete icon runs DeletePdfAction, which
 * passes the row's current position and the row itself to the PdfActionListener given at
 * construction.
 */
package pdf.download.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DownloadPdfItemBinding;
import app.download.callback.PdfActionListener;
import pdf.diff.PdfDiffCallback;

import app.util.ViewUtilKt;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;
import com.myapp.android.table.PDFdownloadTable;

import kotlin.jvm.internal.Intrinsics;

public final class PdfDownloadAdapter extends ListAdapter {
  public final Activity context;
  /**
   * Receives delete taps. DeletePdfAction reads it from here together with the holder's position
   * at the moment of the tap.
   */
  public final PdfActionListener        deleteListener;

  public PdfDownloadAdapter(Activity context,
                            PdfActionListener onPdfDeleteItem) {
    super(new PdfDiffCallback());
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(onPdfDeleteItem, "onPdfDeleteItem");
    this.context = context;
    this.deleteListener = onPdfDeleteItem;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_pdf_item, parent, false);
    // Id reported when a required child view is missing
    int missingId = R.id.course_name;
    TextView courseName = view.findViewById(R.id.course_name);
    if (courseName != null) {
      missingId = R.id.deleteVideo;
      ImageView deleteVideo = view.findViewById(R.id.deleteVideo);
      if (deleteVideo != null) {
        // The icon is looked up under an id from com.razorpay's R class, not under the app's own
        // R.
        missingId = com.razorpay.R.id.icon;
        RoundedImageView icon = view.findViewById(com.razorpay.R.id.icon);
        if (icon != null) {
          // The inflated root is itself the card, so the same view is passed as both the root view
          // and parentLayout.
          MaterialCardView parentLayout = (MaterialCardView) view;
          missingId = R.id.pdfTitle;
          LinearLayout pdfTitle = view.findViewById(R.id.pdfTitle);
          if (pdfTitle != null) {
            DownloadPdfItemBinding binding = new DownloadPdfItemBinding(parentLayout, courseName,
                deleteVideo, icon, parentLayout, pdfTitle);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            return new PdfDownloadViewHolder(binding);
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, a layout without deleteVideo throws
    // here with that resource's full name.
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    PdfDownloadViewHolder mHolder = (PdfDownloadViewHolder) holder;
    Intrinsics.checkNotNullParameter(mHolder, "holder");
    DownloadPdfItemBinding binding = mHolder.binding;
    // The row is looked up by the holder's absolute adapter position, not by the position argument
    // i.
    PDFdownloadTable pdf = (PDFdownloadTable) getItem(
        mHolder.getAbsoluteAdapterPosition());
    // An empty pdf name is shown as PDF.
    binding.courseName.setText(pdf.getPdf_name().isEmpty() ? "PDF" : pdf.getPdf_name());
    // Putting the TextView in the selected state is what lets a marquee-ellipsized TextView scroll
    // its text.
    binding.courseName.setSelected(true);
    MaterialCardView parentLayout = binding.parentLayout;
    Intrinsics.checkNotNullExpressionValue(parentLayout, "parentLayout");
    // New actions are attached on every bind, so a recycled card opens and deletes the row it
    // currently shows.
    ViewUtilKt.singleClick(parentLayout, 500L,
                           new OpenPdfInAppAction(this, pdf));
    ImageView deleteVideo = binding.deleteVideo;
    Intrinsics.checkNotNullExpressionValue(deleteVideo, "deleteVideo");
    ViewUtilKt.singleClick(deleteVideo, 500L,
                          new DeletePdfAction(this, mHolder, pdf));
  }

  public final class PdfDownloadViewHolder extends RecyclerView.ViewHolder {
    public final DownloadPdfItemBinding binding;

    public PdfDownloadViewHolder(DownloadPdfItemBinding binding) {
      super(binding.rootView);
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }
  }
}
