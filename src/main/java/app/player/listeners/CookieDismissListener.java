package app.player.listeners;

import android.content.DialogInterface;

import com.myapp.android.player.AwsExoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismiss hook for the activity's dialog; it does nothing beyond a non-null check.
 */
public final class CookieDismissListener implements DialogInterface.OnDismissListener
{
    public final AwsExoActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        AwsExoActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
    }

    public CookieDismissListener(AwsExoActivity this$0)
    {
        this.activity = this$0;
    }
}
