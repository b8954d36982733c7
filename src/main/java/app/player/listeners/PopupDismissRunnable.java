/*
 * Runnable that dismisses AwsExoActivity's speedPopup. It reads the field when it runs, not when
 * it is created, and throws if the popup is null at that moment.
 */
package app.player.listeners;

import android.widget.PopupWindow;

import com.myapp.android.player.AwsExoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissRunnable implements Runnable
{
    public final AwsExoActivity activity;

    @Override
    public final void run()
    {
        AwsExoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PopupWindow popupWindow = activity.speedPopup;
        Intrinsics.checkNotNull(popupWindow);
        popupWindow.dismiss();
    }

    public PopupDismissRunnable(AwsExoActivity activity)
    {
        this.activity = activity;
    }
}
