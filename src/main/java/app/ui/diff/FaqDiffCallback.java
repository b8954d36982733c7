/*
 * Compares FaqData entries for DiffUtil, using only their expanded flag as content.
 */
package app.ui.diff;

import com.myapp.android.model.faqs.FaqData;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class FaqDiffCallback extends DiffUtil.ItemCallback {

   @Override
   public boolean areContentsTheSame(Object oldObject, Object newObject) {
      FaqData oldItem = (FaqData)oldObject;
      FaqData newItem = (FaqData)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      boolean same;
      // True when both entries are expanded or both are collapsed, so a flag that flipped makes
      // the row rebind.
      if (oldItem.getExpanded() == newItem.getExpanded()) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public boolean areItemsTheSame(Object oldObject, Object newObject) {
      FaqData oldItem = (FaqData)oldObject;
      FaqData newItem = (FaqData)newObject;
      // Any two non-null entries count as the same item, so the id plays no part and only the
      // expanded flag above is compared.
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return true;
   }
}
