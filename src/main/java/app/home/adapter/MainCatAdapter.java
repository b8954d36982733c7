/*
 * Shows master categories as tabs. Each row gets its name, a Glide-loaded icon and, when colours
 * are given, a two-colour gradient background. Rows arrive through ListAdapter with
 * MasterCategoryDiffCallback, so the list is supplied with submitList and getItem reads the
 * current snapshot. One RequestOptions instance, built in the constructor, is shared by the
 * fallback and static-image loads but not by the GIF load. A tap goes through MainCatClickHandler,
 * which holds this adapter and the bound row and calls mainCatListener with that row.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.util.ViewUtilKt;
import com.myapp.android.R;
import com.myapp.android.model.ColorsModel;
import com.myapp.android.table.MasteAllCatTable;

import app.databinding.HomeTabBinding;
import app.home.diff.MasterCategoryDiffCallback;
import app.theme.callbacks.MasterCategoryListener;
import app.theme.drawable.GradientBackground;
import kotlin.text.StringsKt;

public final class MainCatAdapter extends ListAdapter<MasteAllCatTable, RecyclerView.ViewHolder> {
    public final MasterCategoryListener mainCatListener;
    public final Context context;
    public RequestOptions requestOptions;

    public MainCatAdapter(MasterCategoryListener onMainCatListener, Context context) {
        super(new MasterCategoryDiffCallback());
        this.mainCatListener = onMainCatListener;
        this.context = context;
        // Built once and reused for every non-GIF bind, so no bind allocates its own options; the
        // error drawable only appears for loads that apply these options.
        this.requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.placeholderbook)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform();
    }

    public final class MainCatViewHolder extends RecyclerView.ViewHolder {
        public final HomeTabBinding binding;

        public MainCatViewHolder(HomeTabBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, which adds and removes item
        // views itself.
        HomeTabBinding binding = HomeTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MainCatViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and only ever returns
        // MainCatViewHolder.
        MainCatViewHolder viewHolder = (MainCatViewHolder) holder;
        HomeTabBinding binding = viewHolder.binding;

        // Reads the bind argument, so the item fetched matches the list position being bound.
        MasteAllCatTable data = getItem(position);
        binding.tabTitle.setText(data.getName());

        String image = data.getImage();
        if (image == null || image.length() == 0) {
            // fallback icon when the category has no image
            Glide
                    .with(context)
                    .load("https://s3.cdn.example/cdn.example/app_1/home_tabs/1043918_bookshelf.png")
                    .apply(requestOptions)
                    .into(binding.tabIcon);
        } else if (StringsKt.endsWith(data.getImage().toString(), ".gif", true)) {
            // This load does not apply requestOptions, so a failed GIF gets no placeholderbook
            // error image and uses Glide's default cache settings.
            Glide.with(context).asGif()
                    .load(data.getImage())
                    .into(binding.tabIcon);
        } else {
            Glide
                    .with(context)
                    .load(data.getImage())
                    .apply(requestOptions)
                    .into(binding.tabIcon);
        }
        // click handler with a 500 ms interval
        ViewUtilKt.singleClick(binding.elasticTab, 500L, new MainCatClickHandler(this, data));
        ColorsModel colors = data.getColors();
        if (colors != null) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
            // as an empty one, so each colour must be a form like "#RRGGBB"; top is the first
            // argument and bottom the second.
            binding.parentLayout.setBackground(new GradientBackground(
                    Color.parseColor(colors.getTop()),
                    Color.parseColor(colors.getBottom())
            ));
        }
    }
}
