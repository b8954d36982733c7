/*
 * Restarts the WebViewActivty held by a dialog owner when a dialog button is pressed; the button
 * pressed makes no difference.
 */
package app.webview;

import android.content.DialogInterface;

import com.myapp.android.webview.WebViewActivty;

public final class RestartOnClickListener implements DialogInterface.OnClickListener {
    public final WebViewActivty.DialogOwner owner;

    public RestartOnClickListener(WebViewActivty.DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WebViewActivty.DialogOwner owner = this.owner;
        // Restart the activity with its original intent.
        owner.activity.finish();
        // finish only schedules the end of the activity, so starting it again with its own intent
        // still works straight after.
        owner.activity.startActivity(owner.activity.getIntent());
    }
}
