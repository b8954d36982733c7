/*
 * Lists playback speed choices as radio rows and keeps one of them selected. Each row's click goes
 * through RadioClickListener, which calls onRadioClick only when the player is ready. onRadioClick
 * then unchecks the previous button, moves the selected flag on the UrlObject items and tells the
 * SpeedChangeListener. The current choice is tracked in static fields, so every instance of this
 * adapter shares it.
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

import java.util.ArrayList;

public class SpeedListAdapter extends RecyclerView.Adapter {
    /**
     * Static, like selectedPosition, so every SpeedListAdapter instance reads and writes the same
     * values and they outlive any one adapter.
     */
    public static RadioButton selectedButton;
    public static int selectedPosition=0;
    public Activity activity;
    public ArrayList<UrlObject> items;
    public SpeedChangeListener listener;
    public SpeedListAdapter(Activity activity, ArrayList<UrlObject> itemList, SpeedChangeListener listener) {
        this.activity=activity;
        this.items=itemList;
        this.listener=listener;
    }

    // Function to handle radio button clicks
    public void onRadioClick(View view, int position) {
        // A tap on the row already selected does nothing, and the listener is not notified.
        if (selectedPosition!=position) {
            RadioButton clickedRadioButton = (RadioButton) view;
            // The tag is the position set in onBindViewHolder and becomes the new
            // selectedPosition.
            int tag = (Integer) clickedRadioButton.getTag();
            if (clickedRadioButton.isChecked()) {
                // selectedButton can be null because onBindViewHolder records it only for row 3;
                // in that case the old row's flag is not cleared here.
                if (selectedButton != null) {
                    selectedButton.setChecked(false);
                    items.get(selectedPosition).setSelected(false);
                    notifyItemChanged(selectedPosition);
                }
                selectedButton = clickedRadioButton;
                selectedPosition = tag;
            } else {
                // An unchecked tap clears the button but leaves selectedPosition as it was.
                selectedButton = null;
            }
            // The listener is told before the tapped item's flag is updated, so at that moment it
            // still sees the old flag.
            listener.onSpeedChanged(position);
            items.get(tag).setSelected(clickedRadioButton.isChecked());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SpeedListViewHolder listViewHolder = (SpeedListViewHolder)holder;
        listViewHolder.valueText.setText(items.get(position).getTitle());
        // The tag carries the position to onRadioClick.
        listViewHolder.radioButton.setTag(position);
        listViewHolder.radioButton.setChecked(items.get(position).isSelected());
        // Only row 3 is recorded as the current selection during binding; a selected item at any
        // other position is shown checked while selectedPosition and selectedButton stay
        // unchanged.
        if (position==3 && items.get(3).isSelected() && listViewHolder.radioButton.isChecked()){
            this.selectedButton=listViewHolder.radioButton;
            this.selectedPosition=3;
        }
        listViewHolder.radioButton.setOnClickListener(new RadioClickListener(this,position,listViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.speed_control_layout, parent, false);
        return new SpeedListViewHolder(view);
    }

    public class SpeedListViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView valueText;

        public SpeedListViewHolder(View view) {
            super(view);
            radioButton=view.findViewById(R.id.radio_speed);
            valueText=view.findViewById(R.id.spped_value);
        }
    }
}
