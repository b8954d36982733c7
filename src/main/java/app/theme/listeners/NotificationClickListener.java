/*
 * A click handler for the theme activity's notification icon: it plays a bounce animation on the
 * notification layout and opens the notification screen through the AppUtils launcher.
 */
package app.theme.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.util.AppUtils;
import com.myapp.android.R;
import com.myapp.android.notification.NotificationActivity;
import com.myapp.android.theme.activity.ThemeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener implements View.OnClickListener {
    public final ThemeActivity activity;

    public NotificationClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ThemeActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.bounce);
        ((RelativeLayout) activity.findViewById(R.id.notificationLL)).startAnimation(loadAnimation);
        // The launch does not wait for the bounce animation to finish. The view is found by id on
        // every click and cast to RelativeLayout, so the layout must declare it as that type.
        AppUtils.launchActivity(new Intent(activity, NotificationActivity.class), activity);
    }
}
