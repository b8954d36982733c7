package app.ui.diff;

import com.myapp.android.model.Courselist;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rows count as one item when ids match; only a changed title redraws a row.
 */
public final class CourseDiffCallback extends DiffUtil.ItemCallback {

   @Override
   public boolean areContentsTheSame(Object oldObject, Object newObject) {
      Courselist oldItem = (Courselist)oldObject;
      Courselist newItem = (Courselist)newObject;
      Intrinsics.f(oldItem, "oldItem");
      Intrinsics.f(newItem, "newItem");
      // Only the title is compared, so changes to other fields do not rebind the row.
      return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
   }

   @Override
   public boolean areItemsTheSame(Object oldObject, Object newObject) {
      Courselist oldItem = (Courselist)oldObject;
      Courselist newItem = (Courselist)newObject;
      Intrinsics.f(oldItem, "oldItem");
      Intrinsics.f(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
   }
}
