/*
 * Click action that builds and shows a focusable popup listing playback speeds, once the track
 * selector has mapped tracks. It inflates the speed layout, sizes it from the screen density,
 * marks the current speed as selected, and installs a new SpeedListAdapter that receives the
 * activity as its third argument. Each click stores a new popup and adapter on the activity,
 * replacing any earlier ones.
 */
package app.player.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.player.ExoYoutubeActivity;

import app.player.speed.SpeedListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeedPopupLambda extends Lambda implements Function1 {
    public final ExoYoutubeActivity activity;
    public SpeedPopupLambda(ExoYoutubeActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object v) {
        View view = (View)v;
        Intrinsics.checkNotNullParameter(view, "it");
        if (this.activity.trackSelector != null && this.activity.trackSelector.getCurrentMappedTrackInfo() != null) {
            this.activity.speedPopup = new PopupWindow(this.activity);
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            View inflate = layoutInflater.inflate(R.layout.dialog_speed, null);
            RecyclerView recyclerView = inflate.findViewById(R.id.speed_recyclerview);
            RelativeLayout customLayout = inflate.findViewById(R.id.layput);
            // 150 dp is converted to pixels with rounding: at density 2.0, 150 * 2.0 + 0.5 =
            // 300.5, which truncates to 300. The layout fills its parent's width at that height.
            final float scale = this.activity.getResources().getDisplayMetrics().density;
            final int dp = (int) (150 * scale + 0.5f);
            customLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, dp));
            int totalSize = this.activity.speedOptions.size();
            // Only the entry at selectedSpeedIndex is marked, and only when that index lies within
            // the list; entries selected earlier are not cleared here.
            for (int i = 0; i < totalSize; i++) {
                if (i == this.activity.selectedSpeedIndex) {
                    this.activity.speedOptions.get(this.activity.selectedSpeedIndex).setSelected(true);
                }
            }
            this.activity.speedAdapter = new SpeedListAdapter(this.activity, this.activity.speedOptions, this.activity);
            recyclerView.setAdapter(this.activity.speedAdapter);
            this.activity.speedPopup.setFocusable(true);
            this.activity.speedPopup.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.background_rectangle_gray));
            PopupWindow popupWindow = this.activity.speedPopup;
            Intrinsics.checkNotNull(popupWindow);
            // The width is the same pixel figure minus 100, e.g. 200 px at density 2.0.
            popupWindow.setWidth(dp - 100);
            PopupWindow popupWindow2 = this.activity.speedPopup;
            Intrinsics.checkNotNull(popupWindow2);
            // The popup is first shown at a location, then its content is set, and then it is
            // shown again below the clicked view with the same 100 px and height-plus-550 offsets
            // as the quality popup.
            popupWindow2.showAtLocation(inflate, 5, 0, 0);
            PopupWindow popupWindow3 = this.activity.speedPopup;
            Intrinsics.checkNotNull(popupWindow3);
            popupWindow3.setContentView(inflate);
            PopupWindow popupWindow4 = this.activity.speedPopup;
            Intrinsics.checkNotNull(popupWindow4);
            popupWindow4.showAsDropDown(view, 100, -view.getHeight() - 550, 5);
        }
        return Unit.INSTANCE;
    }
}
