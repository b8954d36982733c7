/*
 * Reacts to a speed radio in SpeedMapAdapter becoming checked. When it is a different row from the
 * adapter's selectedPosition and the host's exoPlayer and trackSelector are ready, it moves the
 * selected flag in the urls map from the old row to the new one. It then asks both rows to rebind
 * and reports the choice through onSpeedSelected; if the player is not ready, it reverts the check
 * and shows a toast. Unchecking, reselecting the current row, and hosts other than the two checked
 * activity classes are ignored.
 */
package app.player.speed;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.player.ExoYoutubeActivity;

public class SpeedCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SpeedMapAdapter adapter;
    public final int position;
    public final SpeedMapAdapter.SpeedMapViewHolder holder;

    public SpeedCheckListener(SpeedMapAdapter adapter, int position, SpeedMapAdapter.SpeedMapViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks are ignored here; the row that loses selection is updated through its model
        // flag and a rebind instead.
        if(isChecked){
            if (adapter.selectedPosition!=position){
                if (adapter.activity instanceof AwsExoActivity) {
                    if (((AwsExoActivity) adapter.activity).exoPlayer!=null&&
                            ((AwsExoActivity) adapter.activity).trackSelector != null &&
                            ((AwsExoActivity) adapter.activity).trackSelector.getCurrentMappedTrackInfo() != null) {
                        // The adapter's selectedPosition is not changed here; it is set again when
                        // the newly selected row rebinds and its model reports selected.
                        adapter.urls.get(adapter.selectedPosition).setSelected(false);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                        adapter.urls.get(position).setSelected(true);
                        adapter.notifyItemChanged(position);
                        adapter.listener.onSpeedSelected(position);
                    } else if (!adapter.urls.get(position).isSelected()){
                        holder.radioButton.setChecked(false);
                        Toast.makeText(adapter.activity,"Player not ready, Please wait",Toast.LENGTH_SHORT).show();
                    }
                } else if (adapter.activity instanceof ExoYoutubeActivity) {
                    if (((ExoYoutubeActivity) adapter.activity).exoPlayer != null &&
                            ((ExoYoutubeActivity) adapter.activity).trackSelector != null
                            && ((ExoYoutubeActivity) adapter.activity).trackSelector.getCurrentMappedTrackInfo() != null) {
                        adapter.urls.get(adapter.selectedPosition).setSelected(false);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                        adapter.urls.get(position).setSelected(true);
                        adapter.notifyItemChanged(position);
                        adapter.listener.onSpeedSelected(position);
                    } else if (!adapter.urls.get(position).isSelected()){
                        holder.radioButton.setChecked(false);
                        Toast.makeText(adapter.activity,"Player not ready, Please wait",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
