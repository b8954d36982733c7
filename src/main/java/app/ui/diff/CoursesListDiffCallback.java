/*
 * Compares Lists entries for DiffUtil: entries with equal ids are the same item, and such an item
 * is redrawn only when its title changes.
 */
package app.ui.diff;

import com.myapp.android.model.courses.Lists;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CoursesListDiffCallback extends DiffUtil.ItemCallback {

   @Override
   public boolean areContentsTheSame(Object oldObject, Object newObject) {
      // Objects of any other type fail this cast with ClassCastException, and null arguments are
      // rejected by the checks just below.
      Lists oldItem = (Lists)oldObject;
      Lists newItem = (Lists)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
   }

   @Override
   public boolean areItemsTheSame(Object oldObject, Object newObject) {
      Lists oldItem = (Lists)oldObject;
      Lists newItem = (Lists)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
   }
}
