/*
 * Compares PDFdownloadTable rows for DiffUtil: subject_id decides whether two rows are the same
 * item, and subject_name decides whether its content changed.
 */
package app.ui.diff;

import com.myapp.android.table.PDFdownloadTable;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class PdfDownloadDiffCallback extends DiffUtil.ItemCallback {

   @Override
   public boolean areContentsTheSame(Object oldObject, Object newObject) {
      // A row whose subject_name stays the same is not rebound, even if its other download fields
      // differ.
      PDFdownloadTable oldItem = (PDFdownloadTable)oldObject;
      PDFdownloadTable newItem = (PDFdownloadTable)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getSubject_name(), newItem.getSubject_name());
   }

   @Override
   public boolean areItemsTheSame(Object oldObject, Object newObject) {
      PDFdownloadTable oldItem = (PDFdownloadTable)oldObject;
      PDFdownloadTable newItem = (PDFdownloadTable)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // A null subject_id on both sides counts as a match, because Intrinsics.areEqual compares
      // with null safety.
      return Intrinsics.areEqual(oldItem.getSubject_id(), newItem.getSubject_id());
   }
}
