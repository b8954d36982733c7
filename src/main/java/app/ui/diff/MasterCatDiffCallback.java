/*
 * Compares MasterCat entries for DiffUtil, matching items by id and treating their content as
 * equal when their cat values are equal.
 */
package app.ui.diff;

import com.myapp.android.table.MasterCat;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class MasterCatDiffCallback extends DiffUtil.ItemCallback {

   @Override
   public boolean areContentsTheSame(Object oldObject, Object newObject) {
      // The raw ItemCallback gives Object parameters, so these casts throw ClassCastException for
      // any other element type before the null checks run.
      MasterCat oldItem = (MasterCat)oldObject;
      MasterCat newItem = (MasterCat)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getCat(), newItem.getCat());
   }

   @Override
   public boolean areItemsTheSame(Object oldObject, Object newObject) {
      MasterCat oldItem = (MasterCat)oldObject;
      MasterCat newItem = (MasterCat)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
   }
}
