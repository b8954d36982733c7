/*
 * Click action that opens a popup menu of playback speeds anchored at the activity's speedAnchor
 * view; SpeedMenuListener handles the choice.
 */
package app.player.listeners;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.myapp.android.R;
import com.myapp.android.player.ExoYoutubeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeedMenuLambda extends Lambda implements Function1 {
    public final ExoYoutubeActivity activity;
    public SpeedMenuLambda(ExoYoutubeActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View)v, "it");
        PopupMenu popupMenu = new PopupMenu(this.activity, this.activity.speedAnchor, R.style.MyPopupMenu);
        Menu popMenu = popupMenu.getMenu();
        // Entries follow the order of the speed_values array, and an empty array shows no menu at
        // all.
        String[] speedOptions = this.activity.getResources().getStringArray(R.array.speed_values);
        Intrinsics.checkNotNullExpressionValue(speedOptions, "resources.getStringArray(R.array.speed_values)");
        if (speedOptions.length == 0 ? false : true) {
            for (String speeds : speedOptions) {
                Intrinsics.checkNotNullExpressionValue(speeds, "speeds");
                // The entry "1", compared ignoring case, is labelled "Normal", and every other
                // value gets an "x" suffix, so "1.5" becomes "1.5x".
                if (kotlin.text.StringsKt.equals(speeds, "1", true)) {
                    popMenu.add("Normal");
                } else {
                    popMenu.add(speeds + "x");
                }
            }
            popupMenu.setOnMenuItemClickListener(new SpeedMenuListener(this.activity));
            popupMenu.show();
        }
        return Unit.INSTANCE;
    }
}
