package app.player.speed;

import android.view.View;
import android.widget.Toast;

import com.myapp.android.download.DownloadVideoPlayer;

/**
 * Handles a tap on a speed list row. It forwards the tap only when the player and its mapped track
 * info exist; otherwise it unchecks the row and shows a toast.
 */
public class RadioClickListener implements View.OnClickListener {
    public final SpeedListAdapter adapter;
    public final int position;
    public final SpeedListAdapter.SpeedListViewHolder holder;

    public RadioClickListener(SpeedListAdapter adapter, int position, SpeedListAdapter.SpeedListViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity instanceof DownloadVideoPlayer) {
            if (((DownloadVideoPlayer) adapter.activity).exoPlayer!=null&&
                    ((DownloadVideoPlayer) adapter.activity).trackSelector.getCurrentMappedTrackInfo() != null) {
                adapter.onRadioClick(v,position);
            }else {
                holder.radioButton.setChecked(false);
                Toast.makeText(adapter.activity,"Player not ready, Please wait",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
