package app.livetest;

import com.myapp.android.model.Video;

/**
 * Callback for a selected video.
 */
public interface VideoSelectListener {
    /**
     * Called with the adapter position, the chosen video and a type string passed through
     * unchanged.
     */
    void onVideoSelected(int position, Video video, String type);
}
