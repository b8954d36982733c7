/*
 * Touch handler for the player activity that, while zoomEnabled is false, forwards each event to
 * the activity's scale gesture detector and makes the zoom container visible; it never consumes
 * the event.
 */
package app.player.listeners;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.myapp.android.player.AwsExoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AwsTouchListener implements View.OnTouchListener {
    public final AwsExoActivity activity;
    public AwsTouchListener(AwsExoActivity awsExoActivity) {
        this.activity = awsExoActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AwsExoActivity awsExoActivity = this.activity;
        Intrinsics.checkNotNullParameter(awsExoActivity, "this$0");
        // When zoomEnabled is true, the touch is ignored here.
        if (!awsExoActivity.zoomEnabled) {
            if (motionEvent != null) {
                ScaleGestureDetector scaleGestureDetector = awsExoActivity.scaleDetector;
                Intrinsics.checkNotNull(scaleGestureDetector);
                scaleGestureDetector.onTouchEvent(motionEvent);
            }
            RelativeLayout relativeLayout = awsExoActivity.zoomContainer;
            Intrinsics.checkNotNull(relativeLayout);
            relativeLayout.setVisibility(View.VISIBLE);
        }
        // Returning false lets the touched view and its parents go on handling the same event.
        return false;
    }
}
