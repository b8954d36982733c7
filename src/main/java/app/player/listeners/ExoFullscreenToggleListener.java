/*
 * Tap handler for ExoYoutubeActivity's fullscreen button, which toggles on the activity's
 * isFullscreen flag. Entering fullscreen swaps the icon to the exit image, sets the flag and
 * requests landscape orientation. Leaving is handed entirely to the activity's exitFullscreen.
 */
package app.player.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.myapp.android.R;
import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExoFullscreenToggleListener extends Lambda implements Function1 {
    public final ExoYoutubeActivity activity;

    @Override
    public Object invoke(Object p1)
    {
        Intrinsics.checkNotNullParameter((View)p1, "it");
        if(!activity.isFullscreen)
        {
            activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.fullscreenexit));
            activity.isFullscreen=true;
            // The flag is set first so a second tap exits fullscreen.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else
        {
            // This branch does not reset isFullscreen itself, so exitFullscreen has to clear it or
            // the next tap takes this branch again.
            activity.exitFullscreen();
        }
        return Unit.INSTANCE;
    }

    public ExoFullscreenToggleListener(ExoYoutubeActivity activity) {
        super(1);
        this.activity=activity;
    }
}
