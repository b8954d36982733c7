/*
 * Renders the left menu as a RecyclerView list, one row per Menu with a tinted icon and a name,
 * diffed by MenuDiffCallback. Rows use a binding built by hand. Each row's container forwards
 * clicks through LeftMenuItemClickListener, which reads this adapter's listener field and passes
 * the row's Menu to it.
 */
package app.home.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtilKt;
import com.myapp.android.R;
import com.myapp.android.home.model.Menu;
import com.myapp.android.utils.MyApp;

import androidx.recyclerview.widget.ListAdapter;

import app.databinding.LinearItemBinding;
import app.theme.callbacks.HomeMenuListener;
import app.home.diff.MenuDiffCallback;

public final class LeftMenuAdapter extends ListAdapter<Menu, RecyclerView.ViewHolder> {

   /**
    * Read at click time by LeftMenuItemClickListener.
    */
   public final HomeMenuListener listener;

    public LeftMenuAdapter( HomeMenuListener onLeftMenuItem) {
        super( new MenuDiffCallback());
        Intrinsics.checkNotNullParameter(onLeftMenuItem, "onLeftMenuItem");
        listener = onLeftMenuItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The inflated root must be a LinearLayout; it is passed to the binding twice, as the root
        // and as the clickable container.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.left_menu_item, parent, false);
        // missingId starts at iconIV and switches to nameTV only after the icon is found, so the
        // message below names the first absent view.
        int missingId = R.id.iconIV;
        ImageView iconIV = view.findViewById(R.id.iconIV);
        if (iconIV != null) {
            LinearLayout linearLayout = (LinearLayout)view;
            TextView nameTV = view.findViewById(R.id.nameTV);
            if (nameTV != null) {
                LinearItemBinding itemBinding = new LinearItemBinding(linearLayout, iconIV, linearLayout, nameTV);
                Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.f….context), parent, false)");
                return new LeftMenuViewHolder(itemBinding);
            }
            missingId = R.id.nameTV;
        }

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeftMenuViewHolder menuHolder = (LeftMenuViewHolder)holder;
        Intrinsics.checkNotNullParameter(menuHolder, "holder");
        LinearItemBinding binding = menuHolder.binding;
        // The item is picked using the holder's absolute adapter position in place of the position
        // argument.
        position = menuHolder.getAbsoluteAdapterPosition();
        Menu item = (Menu)this.getItem(position);
        TextView nameTV = binding.title;
       nameTV.setText( item.getName());
        ImageView iconIV = binding.image;
       iconIV.setImageResource(item.getImage());
        iconIV = binding.image;
        // SRC_IN tinting paints the icon in color_9191A4 while keeping the drawable's alpha shape,
        // so every icon shows this one color whatever its own colors are. The color is read from
        // the application instance's resources, not from the parent view's context.
        iconIV.setColorFilter(MyApp.getInstance().getResources().getColor(R.color.color_9191A4), PorterDuff.Mode.SRC_IN);
        LinearLayout leftitem =binding.container;
        Intrinsics.checkNotNullExpressionValue(leftitem, "leftitem");
        // Each bind creates a new click listener holding the current item, so a recycled row
        // reports the menu it now shows.
        ViewUtilKt.singleClick(leftitem, 1000L, new LeftMenuItemClickListener(this, item));
    }


    public final class LeftMenuViewHolder extends RecyclerView.ViewHolder {

            public final  LinearItemBinding binding;

            public LeftMenuViewHolder(final LinearItemBinding binding) {
                super(binding.rootLayout);
                Intrinsics.checkNotNullParameter(binding, "binding");
                this.binding = binding;
            }
    }
}
