/*
 * Shows a list of home tabs in a RecyclerView, using one of two layouts fixed for the whole
 * adapter at construction. The constructor stores the listener, the context and the layout choice,
 * and builds one shared set of Glide options. onCreateViewHolder and onBindViewHolder both read
 * the same viewType field, so the holder class created always matches the cast made when binding.
 * Binding fills the title, loads the icon through Glide, attaches a click handler that forwards
 * the tab to the listener, and paints a two-color gradient background. ListAdapter hands the
 * diffing of list updates to HomeTabDiffCallback.
 */
package app.home.adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtilKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.android.R;
import com.myapp.android.model.theme.HomeTab;
import com.skydoves.elasticviews.ElasticLayout;

import androidx.recyclerview.widget.ListAdapter;

import app.databinding.HomeTabBinding;
import app.theme.callbacks.HomeTabListener;
import app.home.diff.HomeTabDiffCallback;
import app.theme.drawable.GradientBackground;

public final class HomeTabsAdapter extends ListAdapter<HomeTab, RecyclerView.ViewHolder> {
    /**
     * Receives the selected tab; the click listener classes read this field at click time.
     */
    public final HomeTabListener listener;
    /**
     * Context passed to Glide.with for every icon load.
     */
    public final Context context;
    /**
     * Layout choice for every row: 0 selects the PacificViewHolder layout and any other value
     * selects the rectangle layout.
     */
    public final int viewType;
    /**
     * Options applied only to non-GIF icon loads; built once here and shared by all rows.
     */
    public RequestOptions requestOptions;

    public HomeTabsAdapter(final HomeTabListener onTabsListener, final Context context, final int viewType) {
        super(new HomeTabDiffCallback());
        Intrinsics.checkNotNullParameter(onTabsListener, "onTabsListener");
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener  = onTabsListener;
        this.context  = context;
        this.viewType  = viewType;
        // The chain sets a center crop, a placeholder drawable shown while loading, disk caching
        // of both source and transformed data, high load priority and no crossfade. Glide's
        // dontTransform below removes any transformation set earlier in the chain, including this
        // centerCrop.
        RequestOptions options = new RequestOptions();
        options = options.centerCrop().placeholder(R.drawable.placeholderbook).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontAnimate();
        RequestOptions baseOptions = options.dontTransform();
        Intrinsics.checkNotNullExpressionValue(baseOptions, "RequestOptions()\n       …\n        .dontTransform()");
        this.requestOptions = baseOptions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The per-item viewType argument is ignored and the field decides, so all rows share one
        // holder type.
        if (this.viewType != 0) {
            // The rectangle layout is bound by hand. Its root must be an ElasticLayout, and that
            // same root serves as both the binding root and the clickable elastic tab.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rectangle_tabs, parent, false);
            ElasticLayout elasticTab = (ElasticLayout)view;
            // missingId always names the view being looked up, so a null lookup makes the
            // exception below report that view. Example: if parentRL is found but tabIV is absent,
            // missingId stays at R.id.tabIV.
            int missingId = R.id.parentRL;
            RelativeLayout parentLayout = view.findViewById(R.id.parentRL);
            if (parentLayout != null) {
                missingId = R.id.tabIV;
                ImageView tabIcon = view.findViewById(R.id.tabIV);
                if (tabIcon != null) {
                    missingId = R.id.tabTitle;
                    TextView tabTitle = view.findViewById(R.id.tabTitle);
                    if (tabTitle != null) {
                        ElasticLayout rootLayout = (ElasticLayout)view;
                        HomeTabBinding rectangleBinding = new HomeTabBinding(rootLayout, elasticTab, parentLayout, tabIcon, tabTitle);
                        Intrinsics.checkNotNullExpressionValue(rectangleBinding, "inflate(\n               …lse\n                    )");
                        return (new RectangleViewHolder(rectangleBinding));
                    }
                }
            }

            // Reached only when one of the three required views is absent from the inflated
            // layout.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        } else {
            // The viewType 0 layout uses the generated inflate, which does its own view lookups.
            HomeTabBinding homeTabBinding = HomeTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(homeTabBinding, "inflate(\n               …lse\n                    )");
            return (new PacificViewHolder(homeTabBinding));
        }
    }


    /**
     * Holder for the viewType 0 layout; it keeps the binding so binding can reach the views
     * without lookups.
     */
    public class PacificViewHolder extends RecyclerView.ViewHolder {
        public final HomeTabBinding binding;

        public PacificViewHolder(final HomeTabBinding homeTabsLayoutPacificBinding) {
            super(homeTabsLayoutPacificBinding.rootLayout);
            Intrinsics.checkNotNullParameter(homeTabsLayoutPacificBinding, "homeTabsLayoutPacificBinding");
            binding = homeTabsLayoutPacificBinding;
        }
    }




    /**
     * Holder for the rectangle layout; it has the same binding type as PacificViewHolder, so both
     * bind paths address the same view fields.
     */
    public class RectangleViewHolder extends RecyclerView.ViewHolder {
        public final HomeTabBinding binding;
        public RectangleViewHolder(final HomeTabBinding rectangleTabsBinding) {
            super(rectangleTabsBinding.rootLayout);
            Intrinsics.checkNotNullParameter(rectangleTabsBinding, "rectangleTabsBinding");

            binding = rectangleTabsBinding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // This cast matches the holder created in onCreateViewHolder because both methods read the
        // same final field.
        if (viewType == 0) {
            PacificViewHolder pacificHolder = (PacificViewHolder)holder;
            Object item = this.getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            HomeTab data = (HomeTab)item;
            Intrinsics.checkNotNullParameter(data, "data");

            // Any exception from here on, such as a null icon or an unparseable color, is printed
            // and swallowed. Steps already done stay in place and later steps are skipped.
            try {
                HomeTabBinding homeTabBinding = pacificHolder.binding;
                // If the line.separator property is null, title stays null and the text view is
                // cleared.
                String lineSeparator = System.getProperty("line.separator");
                String title = null;
                // titles carry literal "\n" sequences that become real line breaks
                if (lineSeparator != null) {
                    Intrinsics.checkNotNullExpressionValue(lineSeparator, "getProperty(\"line.separator\")");
                    String rawTitle = data.title;
                    Intrinsics.checkNotNullExpressionValue(rawTitle, "data.title");
                    title = StringsKt.replace(rawTitle, "\\n", lineSeparator, false);
                }

                homeTabBinding.tabTitle.setText(title);
                // The GIF check is case-insensitive on the icon's string form, so "banner.GIF"
                // takes the animated path. GIF loads skip the shared requestOptions.
                if (StringsKt.endsWith(data.icon.toString(), ".gif", true)) {
                    Glide.with(this.context).asGif().load(data.icon).into(homeTabBinding.tabIcon);
                } else {
                    Glide.with(this.context).load(data.icon).apply(this.requestOptions).into(homeTabBinding.tabIcon);
                }

                ElasticLayout parentCard = homeTabBinding.elasticTab;
                Intrinsics.checkNotNullExpressionValue(parentCard, "parentCard");
                // This branch passes 1000 to singleClick; the rectangle branch passes 500.
                ViewUtilKt.singleClick(parentCard, 1000L, new PacificTabClickListener(this, data));
                RelativeLayout parentLayout = homeTabBinding.parentLayout;
                // Both colors must be parseable color strings. A null or malformed value throws,
                // the catch below absorbs it, and the background is left unchanged.
                int topColor = Color.parseColor(data.top_color);
                int bottomColor = Color.parseColor(data.bottom_color);
                parentLayout.setBackground(new GradientBackground(topColor, bottomColor));

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // The rectangle branch runs the same steps as the viewType 0 branch; only the
            // singleClick argument and the color fallback differ.
            RectangleViewHolder rectangleHolder = (RectangleViewHolder)holder;
            Object item = this.getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            HomeTab data = (HomeTab)item;
            Intrinsics.checkNotNullParameter(data, "data");

            try {
                HomeTabBinding rectangleTabsBinding = rectangleHolder.binding;
                String lineSeparator = System.getProperty("line.separator");
                String title = null;
                if (lineSeparator != null) {
                    Intrinsics.checkNotNullExpressionValue(lineSeparator, "getProperty(\"line.separator\")");
                    String rawTitle = data.title;
                    Intrinsics.checkNotNullExpressionValue(rawTitle, "data.title");
                    title = StringsKt.replace(rawTitle, "\\n", lineSeparator, false);
                }

                TextView tabTitle = rectangleTabsBinding.tabTitle;
                tabTitle.setText(title);
                if (StringsKt.endsWith(data.icon.toString(), ".gif", true)) {
                    Glide.with(this.context).asGif().load(data.icon).into(rectangleTabsBinding.tabIcon);
                } else {
                    Glide.with(this.context).load(data.icon).apply(this.requestOptions).into(rectangleTabsBinding.tabIcon);
                }

                ElasticLayout parentCard = rectangleTabsBinding.elasticTab;
                Intrinsics.checkNotNullExpressionValue(parentCard, "parentCard");
                ViewUtilKt.singleClick(parentCard, 500L, new RectangleTabClickListener(this, data));
                RelativeLayout parentLayout = rectangleTabsBinding.parentLayout;
                // Each color falls back to "#fb6705" on its own when null. So a tab with only
                // top_color set still gets a gradient, ending in the fallback color. A malformed
                // non-null value still throws and is caught below.
                String topColorValue = data.top_color;
                if (topColorValue == null) {
                    topColorValue = "#fb6705";
                } else {
                    Intrinsics.checkNotNullExpressionValue(topColorValue, "data.top_color ?:\"#fb6705\"");
                }

                int topColor = Color.parseColor(topColorValue);
                String bottomColorValue = data.bottom_color;
                if (bottomColorValue == null) {
                    bottomColorValue = "#fb6705";
                } else {
                    Intrinsics.checkNotNullExpressionValue(bottomColorValue, "data.bottom_color ?:\"#fb6705\"");
                }

                int bottomColor = Color.parseColor(bottomColorValue);
                parentLayout.setBackground(new GradientBackground(topColor, bottomColor));

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


}
