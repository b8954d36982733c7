/*
 * Lists subjects, one card for each PDFdownloadTable row, with the subject name as the label. Rows
 * come from ListAdapter's submitted list and are compared by PdfDownloadDiffCallback. Tapping a
 * card runs OpenTopicPdfAction, which opens the topic PDF screen for that row's subject.
 */
package pdf.download.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DownloadSubjectItemBinding;
import app.ui.diff.PdfDownloadDiffCallback;

import app.util.ViewUtilKt;
import com.google.android.material.card.MaterialCardView;
import com.myapp.android.table.PDFdownloadTable;

import kotlin.jvm.internal.Intrinsics;

public final class PdfListAdapter extends ListAdapter {
  public final Activity context;

  public PdfListAdapter(Activity context) {
    super(new PdfDownloadDiffCallback());
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PdfListViewHolder mHolder = (PdfListViewHolder) holder;
    Intrinsics.checkNotNullParameter(mHolder, "holder");
    DownloadSubjectItemBinding binding = mHolder.binding;
    // Unlike PdfDownloadAdapter, this takes the row from the position argument given to this bind.
    PDFdownloadTable table = (PDFdownloadTable) getItem(position);
    // An empty subject name falls back to the label SubjectPDF.
    binding.courseName.setText(
        table.getSubject_name().isEmpty() ? "SubjectPDF" : table.getSubject_name());
    // Putting the TextView in the selected state is what lets a marquee-ellipsized label scroll.
    binding.courseName.setSelected(true);
    MaterialCardView parentLayout = binding.parentLayout;
    Intrinsics.checkNotNullExpressionValue(parentLayout, "parentLayout");
    // A new action is attached on each bind, so a recycled card opens the subject it now shows
    // instead of an earlier one.
    ViewUtilKt.singleClick(parentLayout, 500L,
                           new OpenTopicPdfAction(this, table));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Inflates from the adapter's activity rather than from parent.getContext().
    DownloadSubjectItemBinding binding = DownloadSubjectItemBinding.inflate(
        LayoutInflater.from(context), parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…(context), parent, false)");
    return new PdfListViewHolder(binding);
  }

  public final class PdfListViewHolder extends RecyclerView.ViewHolder {
    public final DownloadSubjectItemBinding binding;

    public PdfListViewHolder(DownloadSubjectItemBinding binding) {
      super(binding.rootView);
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }
  }
}
