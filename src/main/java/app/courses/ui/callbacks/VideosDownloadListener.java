package app.courses.ui.callbacks;

import com.myapp.android.table.VideosDownload;

/**
 * Listener for Videos content is clicked.
 */
public interface VideosDownloadListener {

  /**
   * On video download action.
   */
  void onVideosDownloadAction(int position,VideosDownload videos);
}
