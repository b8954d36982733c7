/*
 * Compares Teacher entries for DiffUtil by id and redraws a matched entry only when its isFollowed
 * value differs, so following or unfollowing updates just that row.
 */
package app.ui.diff;

import com.myapp.android.courses.modal.Teacher;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class TeacherDiffCallback extends DiffUtil.ItemCallback {

   @Override
   public boolean areContentsTheSame(Object oldObject, Object newObject) {
      Teacher oldItem = (Teacher)oldObject;
      Teacher newItem = (Teacher)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Names or other fields that change while isFollowed stays equal do not cause a rebind.
      return Intrinsics.areEqual(oldItem.getIsFollowed(), newItem.getIsFollowed());
   }

   @Override
   public boolean areItemsTheSame(Object oldObject, Object newObject) {
      Teacher oldItem = (Teacher)oldObject;
      Teacher newItem = (Teacher)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
   }
}
