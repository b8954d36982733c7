/*
 * Shows a full-screen dialog over an AwsExoActivity; pressing back first leaves the activity's
 * fullscreen mode when it is on, then dismisses as usual.
 */
package app.player.listeners;

import android.app.Dialog;

import com.myapp.android.player.AwsExoActivity;

public final class AwsFullscreenDialog extends Dialog {

    public final AwsExoActivity activity;

    public AwsFullscreenDialog(AwsExoActivity context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = context;
    }
    @Override
    public void onBackPressed() {
        if (activity.isFullscreen) activity.exitFullscreen();
        super.onBackPressed();
    }
}
