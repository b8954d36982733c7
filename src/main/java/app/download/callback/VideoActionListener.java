/*
 * Callback receiving a video row's position, record and action name, such as PAUSE or RESUME.
 */
package app.download.callback;

import com.myapp.android.table.VideosDownload;

public interface VideoActionListener {
    void onDownloadAction(int position, VideosDownload videosDownload, String action);
}
