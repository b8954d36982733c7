/*
 * Compares VideosDownload rows for DiffUtil: video_id gives identity, and subject_name alone is
 * compared as content.
 */
package app.ui.diff;

import com.myapp.android.table.VideosDownload;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class VideosDownloadAltDiffCallback extends DiffUtil.ItemCallback {

   @Override
   public boolean areContentsTheSame(Object oldObject, Object newObject) {
      VideosDownload oldItem = (VideosDownload)oldObject;
      VideosDownload newItem = (VideosDownload)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Fields other than subject_name are not checked, so a change confined to them does not
      // refresh the row.
      return Intrinsics.areEqual(oldItem.getSubject_name(), newItem.getSubject_name());
   }

   @Override
   public boolean areItemsTheSame(Object oldObject, Object newObject) {
      VideosDownload oldItem = (VideosDownload)oldObject;
      VideosDownload newItem = (VideosDownload)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // DiffUtil consults areContentsTheSame only for pairs this method reports as the same item,
      // so video_id must stay stable across list updates.
      return Intrinsics.areEqual(oldItem.getVideo_id(), newItem.getVideo_id());
   }
}
