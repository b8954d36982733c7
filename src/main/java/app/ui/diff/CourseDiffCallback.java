/*
 * Compares Courselist entries for DiffUtil, using the id for identity and the title alone for
 * content, so changes to other fields do not rebind a row.
 */
package app.ui.diff;

import com.myapp.android.model.Courselist;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CourseDiffCallback extends DiffUtil.ItemCallback<Courselist> {

   @Override
   public boolean areContentsTheSame(Courselist oldItem, Courselist newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
   }

   @Override
   public boolean areItemsTheSame(Courselist oldItem, Courselist newItem) {
      // Intrinsics.areEqual treats two null ids as equal, so two courses both lacking an id count
      // as the same item.
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
   }
}
