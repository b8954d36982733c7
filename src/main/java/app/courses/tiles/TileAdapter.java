/*
 * Lists course tiles in a RecyclerView, each as a card showing the tile name and a fixed app icon.
 * onCreateViewHolder inflates the card layout and builds a CardPairBinding by looking up the image
 * and title views. onBindViewHolder fills one holder from the tile at its position. A click on the
 * card reaches the shared TileClickListener through a TileClickHandler carrying that tile.
 */
package app.courses.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.courses.ui.callbacks.TileClickListener;
import app.databinding.CardPairBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.myapp.android.R;
import com.myapp.android.courses.modal.TileModel;

import app.util.ViewUtilKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TileAdapter extends RecyclerView.Adapter<TileAdapter.TileViewHolder> {
    public final Context context;
    public final TileClickListener listener;
    /**
     * Held by reference, and getItemCount and onBindViewHolder read it directly. Changes to the
     * list show only after the caller notifies the adapter.
     */
    public final List<TileModel> tiles;

    public final class TileViewHolder extends RecyclerView.ViewHolder {
        public final CardPairBinding binding;

        public TileViewHolder(CardPairBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public TileAdapter(List<TileModel> tileList, Context context, TileClickListener onTileItem) {
        Intrinsics.checkNotNullParameter(tileList, "tileList");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onTileItem, "onTileItem");
        this.tiles = tileList;
        this.context = context;
        this.listener = onTileItem;
    }

    @Override
    public int getItemCount() {
        return this.tiles.size();
    }

    @Override
    public void onBindViewHolder(TileViewHolder tileViewHolder, int i) {
        Intrinsics.checkNotNullParameter(tileViewHolder, "holder");
        TileModel tileModel = this.tiles.get(i);
        Intrinsics.checkNotNullParameter(tileModel, "tileItem");
        tileModel.getTile_name();
        // Every tile gets the same launcher icon as image, placeholder and error drawable, so only
        // the title text varies per tile.
        Glide.with(this.context).load(R.mipmap.ic_launcher_app).placeholder(R.mipmap.ic_launcher_app)
                .error(R.mipmap.ic_launcher_app).into(tileViewHolder.binding.image);
        tileViewHolder.binding.title.setText(tileModel.getTile_name());
        MaterialCardView materialCardView = tileViewHolder.binding.cardTabLayout;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.cardTabLayout");
        // A new handler is attached on each bind, so a recycled card reports the tile it shows
        // now, not an earlier one.
        ViewUtilKt.singleClick(materialCardView, new TileClickHandler(this, tileModel));
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so layout params are resolved against it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_included_item, viewGroup, false);
        // The layout root is the card itself, so the same view is passed as both root and
        // cardTabLayout.
        MaterialCardView materialCardView = (MaterialCardView) inflate;
        // i2 holds the id being looked up, so the exception below names the first missing view.
        int i2 = R.id.tile_image;
        ImageView imageView = inflate.findViewById(R.id.tile_image);
        if (imageView != null) {
            i2 = R.id.tile_title;
            TextView textView = inflate.findViewById(R.id.tile_title);
            if (textView != null) {
                CardPairBinding cardPairBinding = new CardPairBinding((MaterialCardView) inflate, materialCardView, imageView, textView);
                Intrinsics.checkNotNullExpressionValue(cardPairBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new TileViewHolder(cardPairBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
