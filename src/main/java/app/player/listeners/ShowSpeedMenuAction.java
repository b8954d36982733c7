/*
 * Kotlin one-argument callback that opens a playback speed popup anchored to the clicked view.
 * Once the track selector has mapped track info, it builds a new PopupWindow stored in speedPopup,
 * fills a RecyclerView with a SpeedListAdapter over speedOptions, and shows it.
 */
package app.player.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.myapp.android.R;
import com.myapp.android.player.AwsExoActivity;

import app.player.speed.SpeedListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowSpeedMenuAction extends Lambda implements Function1 {

    public final AwsExoActivity activity;



    @Override
    public Object invoke(Object p1) {
        View v = (View) p1;
        MappingTrackSelector trackSelector = activity.trackSelector;

        if (trackSelector != null) {
            // Without a track selector or mapped tracks, no popup is created and the click has no
            // effect.
            if (trackSelector.getCurrentMappedTrackInfo() != null) {
                activity.speedPopup = new PopupWindow(activity);
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                View popupView = layoutInflater.inflate(R.layout.dialog_speed, null);
                RecyclerView recycler_view = popupView.findViewById(R.id.speed_recyclerview);
                RelativeLayout layout = popupView.findViewById(R.id.layput);
                // Converts 150 dp to pixels with rounding; at density 2.0 that is 150*2+0.5 =
                // 300.5, cast to 300 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (150 * activity.getResources().getDisplayMetrics().density + 0.5f));
                layout.setLayoutParams(params);
                // Only the entry at selectedSpeedIndex is marked selected; the other entries keep
                // whatever selection flag they already had.
                for (int i = 0; i < activity.speedOptions.size(); i++) {
                    if (i == activity.selectedSpeedIndex) {
                        activity.speedOptions.get(activity.selectedSpeedIndex).setSelected(true);
                    }
                }

                activity.speedAdapter = new SpeedListAdapter(activity, activity.speedOptions, activity);
                recycler_view.setAdapter(activity.speedAdapter);
                activity.speedPopup.setFocusable(true);
                activity.speedPopup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_rectangle_gray));
                // The width is the same pixel value minus 100, for example 300 - 100 = 200 px at
                // density 2.0.
                activity.speedPopup.setWidth((int) (150 * activity.getResources().getDisplayMetrics().density + 0.5f) - 100);
                activity.speedPopup.showAtLocation(popupView, 5, 0, 0);
                activity.speedPopup.setContentView(popupView);
                // Placed 100 px right of the anchor and lifted by the anchor's height plus 550 px.
                activity.speedPopup.showAsDropDown(v, 100, -v.getHeight() - 550, 5);

            }
        }
        return Unit.INSTANCE;
    }
    public ShowSpeedMenuAction(AwsExoActivity activity) {
        super(1);
        this.activity = activity;
    }
}
