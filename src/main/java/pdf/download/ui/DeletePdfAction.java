package pdf.download.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.table.PDFdownloadTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards a delete tap to the adapter's listener.
 */
public final class DeletePdfAction extends Lambda implements Function1 {
  public final PdfDownloadAdapter             adapter;
  public final PdfDownloadAdapter.PdfDownloadViewHolder  holder;
  public final PDFdownloadTable table;

  public DeletePdfAction(final PdfDownloadAdapter adapter,
                         final PdfDownloadAdapter.PdfDownloadViewHolder holder,
                         final PDFdownloadTable table) {
    super(1);
    this.adapter = adapter;
    this.holder = holder;
    this.table = table;
  }

  @Override
  public Object invoke(Object view) {
    Intrinsics.checkNotNullParameter((View) view, "it");
    // Position is read when tapped, not when bound, so it follows moves in the list; a row that
    // is detached has NO_POSITION, and its tap is ignored.
    if (holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
      adapter.deleteListener.onPdfAction(holder.getAbsoluteAdapterPosition(), table);
    }
    return Unit.INSTANCE;
  }
}
