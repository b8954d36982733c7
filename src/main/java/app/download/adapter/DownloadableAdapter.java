/*
 * Shows a list of UrlObject choices, each row giving a title and a size, and highlights one chosen
 * row. selectedPosition is the selection state shared with ItemClickListener, which changes it
 * when a row is tapped; -1 means nothing is chosen. Each bind sets the row background from that
 * state and installs a fresh click listener that holds the row's holder.
 */
package app.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;
import com.myapp.android.model.UrlObject;

import java.util.List;

public class DownloadableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * -1 is the no-selection value, the same as RecyclerView.NO_POSITION.
     */
    public int selectedPosition = -1;
    public List<UrlObject> urls;

    public class UrlViewHolder extends RecyclerView.ViewHolder {
        public TextView bitrateText;
        public LinearLayout parentLayout;
        public TextView sizeText;

        public UrlViewHolder(@NonNull View view) {
            super(view);
            this.sizeText = view.findViewById(R.id.sizeinP);
            this.bitrateText = view.findViewById(R.id.bitrateUrl);
            this.parentLayout = view.findViewById(R.id.cvrParent);
        }

        // The adapter that created this holder.
        public DownloadableAdapter getParentAdapter() {
            // Lets the click listener reach this adapter's selectedPosition and notify methods
            // through the holder.
            return DownloadableAdapter.this;
        }
    }

    public DownloadableAdapter(Context context, List<UrlObject> list, BottomSheetDialog bottomSheetDialog) {
        this.context = context;
        this.urls = list;
    }

    @Override
    public int getItemCount() {
        List<UrlObject> list = this.urls;
        // A null or empty list reports 0 rows, so onBindViewHolder is never called to index a null
        // list.
        return (list == null || list.size() <= 0) ? 0 : this.urls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UrlViewHolder urlViewHolder = (UrlViewHolder) viewHolder;
        UrlObject urlObject = this.urls.get(position);
        // Every bind sets a background, since holders are recycled and a reused row could
        // otherwise keep a stale highlight; with selectedPosition 2 only the row at position 2
        // shows as selected.
        if (this.selectedPosition == -1) {
            urlViewHolder.parentLayout.setBackgroundResource(R.drawable.extend_bg_deselect);
        } else if (this.selectedPosition == urlViewHolder.getAdapterPosition()) {
            urlViewHolder.parentLayout.setBackgroundResource(R.drawable.extend_bg_selected);
        } else {
            urlViewHolder.parentLayout.setBackgroundResource(R.drawable.extend_bg_deselect);
        }
        urlViewHolder.sizeText.setText(urlObject.getTitle());
        urlViewHolder.bitrateText.setText(urlObject.getSize());
        // The listener holds the holder, not this position, so it reads the row's position when
        // tapped.
        urlViewHolder.itemView.setOnClickListener(new ItemClickListener(urlViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UrlViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_video_downlaodable, viewGroup, false));
    }
}
