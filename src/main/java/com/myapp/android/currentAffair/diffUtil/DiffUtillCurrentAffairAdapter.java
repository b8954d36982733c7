/*
 * DiffUtil callback for Video lists: two entries are the same item when their ids match and
 * unchanged when their titles match.
 */
package com.myapp.android.currentAffair.diffUtil;

import com.myapp.android.model.Video;

import kotlin.jvm.internal.Intrinsics;

public final class DiffUtillCurrentAffairAdapter extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Video> {
   @Override
   public boolean areItemsTheSame(Video oldItem, Video newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
   }

   @Override
   public boolean areContentsTheSame(Video oldItem, Video newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // A change to any field other than title is not treated as a content change.
      return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
   }
}
