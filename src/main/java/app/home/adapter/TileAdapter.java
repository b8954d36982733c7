/*
 * Shows a fixed list of tiles as cards with a label and a click listener. Unlike the ListAdapter
 * classes it holds the caller's list directly, so any change to that list needs a matching notify
 * call. mainCourseId is stored for TileClickListener, which receives this adapter.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.myapp.android.R;
import com.myapp.android.courses.modal.TileModel;

import app.databinding.DualCardBinding;

import java.util.List;

public final class TileAdapter extends RecyclerView.Adapter<TileAdapter.TileViewHolder> {

    public final Context context;
    public final List<TileModel> tiles;
    public final String mainCourseId;

    public TileAdapter(Context context, List<TileModel> tileList, String mainCourseId) {
        this.context = context;
        this.tiles = tileList;
        this.mainCourseId = mainCourseId;
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DualCardBinding binding =
                DualCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TileViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        // position must be within tiles; getItemCount reports the same list's size.
        TileModel tileItem = tiles.get(position);

        // Every tile loads the same launcher icon; nothing from tileItem affects the image.
        Glide.with(context)
                .load(R.mipmap.ic_launcher_app)
                .placeholder(R.mipmap.ic_launcher_app)
                .error(R.mipmap.ic_launcher_app)
                .into(holder.binding.icon);

        holder.binding.label.setText(tileItem.getTile_name());
        // A new listener each bind replaces the one set for the card's previous tile.
        holder.binding.innerCard.setOnClickListener(new TileClickListener(tileItem, this));
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    public final class TileViewHolder extends RecyclerView.ViewHolder {
        public final DualCardBinding binding;

        public TileViewHolder(DualCardBinding binding) {
            super(binding.card);
            this.binding = binding;
        }
    }

}
