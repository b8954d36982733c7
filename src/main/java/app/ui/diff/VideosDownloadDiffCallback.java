/*
 * Compares VideosDownload rows for DiffUtil, treating equal video_id values as one item and
 * redrawing it only when subject_name differs.
 */
package app.ui.diff;

import com.myapp.android.table.VideosDownload;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class VideosDownloadDiffCallback extends DiffUtil.ItemCallback {

   @Override
   public boolean areContentsTheSame(Object oldObject, Object newObject) {
      // Casting the raw Object arguments throws ClassCastException if the list holds anything
      // other than VideosDownload.
      VideosDownload oldItem = (VideosDownload)oldObject;
      VideosDownload newItem = (VideosDownload)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getSubject_name(), newItem.getSubject_name());
   }

   @Override
   public boolean areItemsTheSame(Object oldObject, Object newObject) {
      VideosDownload oldItem = (VideosDownload)oldObject;
      VideosDownload newItem = (VideosDownload)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Two rows whose video_id values are both null count as the same item, since
      // Intrinsics.areEqual is null-safe.
      return Intrinsics.areEqual(oldItem.getVideo_id(), newItem.getVideo_id());
   }
}
