/*
 * Kotlin one-argument callback that toggles fullscreen on an AwsExoActivity and ignores its
 * argument. Entering swaps the icon to the exit drawable, sets the isFullscreen flag and forces
 * landscape; leaving is handed to exitFullscreen.
 */
package app.player.listeners;

import android.content.pm.ActivityInfo;
import android.widget.ImageView;

import com.myapp.android.R;
import com.myapp.android.player.AwsExoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FullscreenToggleAction extends Lambda implements Function1 {
    public final AwsExoActivity activity;

    public FullscreenToggleAction(AwsExoActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override
    public Object invoke(Object p1) {
        if (!activity.isFullscreen) {
            ImageView fullscreenIcon = activity.fullscreenIcon;
            fullscreenIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.fullscreenexit));
            // The flag is set here so that the next invocation, and a back press in
            // AwsFullscreenDialog, take the exit path.
            activity.isFullscreen = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.exitFullscreen();
        }
        return Unit.INSTANCE;
    }
}
