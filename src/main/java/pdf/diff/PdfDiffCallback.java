/*
 * Tells a list differ how to compare PDFdownloadTable rows. Two rows count as the same item, and
 * also as having unchanged contents, when their pdf ids are equal.
 */
package pdf.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.table.PDFdownloadTable;

import kotlin.jvm.internal.Intrinsics;

public final class PdfDiffCallback extends DiffUtil.ItemCallback {

  /*-Data Compare method for Async list differ */
  @Override
  public boolean areItemsTheSame(Object o,
                                 Object t1) {
    Intrinsics.checkNotNullParameter(o, "oldItem");
    Intrinsics.checkNotNullParameter(t1, "newItem");
    // Intrinsics.areEqual treats two null ids as equal.
    return Intrinsics.areEqual(
        ((PDFdownloadTable) o).getPdf_id(),
        ((PDFdownloadTable) t1).getPdf_id());
  }

  @Override
  public boolean areContentsTheSame(Object o,
                                    Object t1) {
    Intrinsics.checkNotNullParameter(o, "oldItem");
    Intrinsics.checkNotNullParameter(t1, "newItem");
    // Contents are judged by pdf id alone, just as identity is. A row whose name or other fields
    // change while the id stays the same is not reported as changed.
    return Intrinsics.areEqual(
        ((PDFdownloadTable) o).getPdf_id(),
        ((PDFdownloadTable) t1).getPdf_id());
  }

}
