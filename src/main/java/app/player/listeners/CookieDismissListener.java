/*
 * Dismiss listener for a dialog shown by AwsExoActivity. Its onDismiss only checks that the stored
 * activity is non-null, throwing if it is null, and does nothing else.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.myapp.android.player.AwsExoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CookieDismissListener implements DialogInterface.OnDismissListener
{
    public final AwsExoActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        AwsExoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
    }

    public CookieDismissListener(AwsExoActivity activity)
    {
        this.activity = activity;
    }
}
