/*
 * Compares MasteAllCatTable rows for DiffUtil: rows with equal ids are one item, and that item is
 * rebound only when its selected flag differs.
 */
package app.ui.diff;

import com.myapp.android.table.MasteAllCatTable;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class MasterAllCatDiffCallback extends DiffUtil.ItemCallback {

   @Override
   public boolean areContentsTheSame(Object oldObject, Object newObject) {
      MasteAllCatTable oldItem = (MasteAllCatTable)oldObject;
      MasteAllCatTable newItem = (MasteAllCatTable)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      boolean same;
      // Only the selection flag is compared, so a row whose other fields change while its
      // selection stays the same keeps its old binding.
      if (oldItem.isSelectStatus() == newItem.isSelectStatus()) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public boolean areItemsTheSame(Object oldObject, Object newObject) {
      MasteAllCatTable oldItem = (MasteAllCatTable)oldObject;
      MasteAllCatTable newItem = (MasteAllCatTable)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Intrinsics.areEqual is null-safe, so two rows that both lack an id match each other.
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
   }
}
