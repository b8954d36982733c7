/*
 * Guards taps on the speed list's radio buttons. A tap reaches SpeedListAdapter.onRadioClick only
 * when the hosting activity's player exists and its track selector has mapped track info.
 * Otherwise the radio is unchecked and a toast asks the user to wait. Three activity classes are
 * recognised, and for any other host nothing happens.
 */
package app.player.speed;

import android.view.View;
import android.widget.Toast;

import com.myapp.android.download.DownloadVideoPlayer;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.player.ExoYoutubeActivity;

public class RadioClickListener implements View.OnClickListener {
    public final SpeedListAdapter adapter;
    /**
     * The adapter position captured when the row was bound, passed unchanged to onRadioClick.
     */
    public final int position;
    public final SpeedListAdapter.SpeedListViewHolder holder;

    public RadioClickListener(SpeedListAdapter adapter, int position, SpeedListAdapter.SpeedListViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity instanceof AwsExoActivity) {
            if (((AwsExoActivity) adapter.activity).exoPlayer!=null&&
                    ((AwsExoActivity) adapter.activity).trackSelector.getCurrentMappedTrackInfo() != null) {
                adapter.onRadioClick(v,position);
            }else {
                // Undoes the check the tap just made, so the row does not show a speed that was
                // never applied.
                holder.radioButton.setChecked(false);
                Toast.makeText(adapter.activity,"Player not ready, Please wait",Toast.LENGTH_SHORT).show();
            }
        }else if (adapter.activity instanceof DownloadVideoPlayer) {
            if (((DownloadVideoPlayer) adapter.activity).player!=null&&
                    ((DownloadVideoPlayer) adapter.activity).trackSelector.getCurrentMappedTrackInfo() != null) {
                adapter.onRadioClick(v,position);
            }else {
                holder.radioButton.setChecked(false);
                Toast.makeText(adapter.activity,"Player not ready, Please wait",Toast.LENGTH_SHORT).show();
            }
        }
        if (adapter.activity instanceof ExoYoutubeActivity) {
            if (((ExoYoutubeActivity) adapter.activity).exoPlayer != null &&
                    ((ExoYoutubeActivity) adapter.activity).trackSelector
                            .getCurrentMappedTrackInfo() != null) {
                adapter.onRadioClick(v,position);
            } else {
                holder.radioButton.setChecked(false);
                Toast.makeText(adapter.activity,"Player not ready, Please wait",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
