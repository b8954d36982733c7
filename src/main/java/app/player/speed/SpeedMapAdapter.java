/*
 * Shows speed choices from a map of position to UrlObject as radio rows. The selected row is
 * whichever item has isSelected set, and binding records it in selectedPosition.
 * SpeedCheckListener, attached to each row, moves that flag and reports choices through
 * SpeedSelectListener.
 */
package app.player.speed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.model.UrlObject;

import java.util.HashMap;

public class SpeedMapAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Keys must run from 0 to size-1, because getItemCount uses the map size and onBindViewHolder
     * looks rows up by position.
     */
    public HashMap<Integer, UrlObject> urls;
    public SpeedSelectListener listener;
    public SpeedMapAdapter(Activity activity, HashMap<Integer, UrlObject> urls, SpeedSelectListener listener) {
        this.activity=activity;
        this.urls=urls;
        this.listener=listener;
    }
    /**
     * Starts at 0 and changes only when a selected row is bound.
     */
    public int selectedPosition=0;

    @Override
    public int getItemCount() {
        return this.urls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SpeedMapViewHolder listViewHolder = (SpeedMapViewHolder)holder;
        listViewHolder.valueText.setText(urls.get(position).getTitle());
        if(urls.get(position).isSelected()){
            selectedPosition=position;
            listViewHolder.radioButton.setChecked(true);
        }else {
            listViewHolder.radioButton.setChecked(false);
        }
        // A new listener is attached on every bind, carrying this row's position and holder.
        listViewHolder.radioButton.setOnCheckedChangeListener(new SpeedCheckListener(this,position,listViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.speed_control_layout, parent, false);
        return new SpeedMapViewHolder(view);
    }

    public class SpeedMapViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView valueText;

        public SpeedMapViewHolder(View view) {
            super(view);
            radioButton=view.findViewById(R.id.radio_speed);
            valueText=view.findViewById(R.id.spped_value);
        }
    }
}
