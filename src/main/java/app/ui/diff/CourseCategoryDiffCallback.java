/*
 * Tells RecyclerView's DiffUtil how to compare two CourseWithCat entries. The id decides identity,
 * and a row counts as unchanged only when both its name and its selected flag match, so toggling
 * the selection makes the row rebind.
 */
package app.ui.diff;

import com.myapp.android.courses.modal.CourseWithCat;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CourseCategoryDiffCallback extends DiffUtil.ItemCallback {

   @Override
   public boolean areContentsTheSame(Object oldObject, Object newObject) {
      // The callback is raw, so each argument is cast, and an item that is not a CourseWithCat
      // throws ClassCastException.
      CourseWithCat oldItem = (CourseWithCat)oldObject;
      CourseWithCat newItem = (CourseWithCat)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getName(), newItem.getName()) && oldItem.isSelectStatus() == newItem.isSelectStatus();
   }

   @Override
   public boolean areItemsTheSame(Object oldObject, Object newObject) {
      CourseWithCat oldItem = (CourseWithCat)oldObject;
      CourseWithCat newItem = (CourseWithCat)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
   }
}
