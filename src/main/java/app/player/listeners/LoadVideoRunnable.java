/*
 * Picks what to play on the ExoYoutubeActivity: stream mode when either stream url is non-empty,
 * otherwise the plain video url, and a short "Url Not Found" toast when none of them exists.
 */
package app.player.listeners;

import android.widget.Toast;

import com.myapp.android.player.ExoYoutubeActivity;

public final class LoadVideoRunnable implements Runnable {
    public final ExoYoutubeActivity activity;

    public LoadVideoRunnable(ExoYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String streamUrl = activity.streamUrl;
        String secondStreamUrl = activity.secondStreamUrl;
        // Without any stream url the plain video url is played, if there is one.
        if ((streamUrl == null || streamUrl.length() == 0) && (secondStreamUrl == null || secondStreamUrl.length() == 0)) {
            String videoUrl = activity.videoUrl;
            if (videoUrl != null && videoUrl.length() != 0) {
                activity.isStreamUrl = false;
                activity.playVideo(activity.videoUrl, activity.streamUrl, activity.secondStreamUrl, false);
                return;
            }
            Toast.makeText(activity, "Url Not Found", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached when at least one stream url has text, for example streamUrl empty and
        // secondStreamUrl set; all three urls are passed on with the stream flag true.
        activity.isStreamUrl = true;
        activity.playVideo(activity.videoUrl, activity.streamUrl, activity.secondStreamUrl, true);
    }
}
