/*
 * Plain RecyclerView adapter for a player's list of time entries. Each row shows an entry's time
 * and info text, both trimmed, and gets a TimeFrameClickListener holding this adapter and the
 * row's item. That listener reads the adapter's activity and type to decide whether and how to
 * seek. The list is kept by reference, so the item count and rows follow whatever that list holds.
 */
package app.player.listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.model.playerPojo.VideoTimeFramePojo;

import java.util.List;

public class TimeFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<VideoTimeFramePojo> pojos;

    /**
     * The click listener compares this with "jw" ignoring case; a match disables seeking.
     */
    public String type;

    public TimeFrameAdapter(Activity context, List<VideoTimeFramePojo> dataList,String type) {
        activity = context;
        pojos = dataList;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_cardview_vedio,parent,false);
        return new TimeFrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimeFrameViewHolder myHolder = (TimeFrameViewHolder) holder;
        VideoTimeFramePojo data = pojos.get(position);
        // getTime and getInfo must return non-null values, or trim throws during binding.
        myHolder.time.setText(data.getTime().trim());

        myHolder.info.setText(data.getInfo().trim());
        // A new listener per bind keeps the captured item in step with the row's current position.
        myHolder.parent.setOnClickListener(new TimeFrameClickListener(this,data));
    }

    @Override

    public int getItemCount() {
        return pojos.size();
    }

    public class TimeFrameViewHolder extends RecyclerView.ViewHolder
    {
        public TextView time,info;
        public LinearLayout parent;

        public TimeFrameViewHolder( View itemView)
        {
            super(itemView);
            time = itemView.findViewById(R.id.vediotime);
            info = itemView.findViewById(R.id.vediotitle);
            parent = itemView.findViewById(R.id.parentCV);
        }
    }
}
