package app.home.adapter;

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
import com.myapp.android.R;
import com.myapp.android.model.theme.HomeTab;
import com.skydoves.elasticviews.ElasticLayout;

import e.a0.a.w;

import app.databinding.HomeTabBinding;
import app.databinding.RectangleTabsBinding;
import app.theme.callbacks.HomeTabListener;
import app.home.diff.HomeTabDiffCallback;
import app.theme.drawable.GradientBackground;

/**
 * The same viewType is used for every row. 0 gives the pacific layout and any other value gives
 * the rectangle layout, so onCreateViewHolder and onBindViewHolder must agree on it.
 */
public final class HomeTabsAdapter extends w<HomeTab, RecyclerView.ViewHolder> {
    public final HomeTabListener listener;
    public final Context context;
    public final int viewType;
    public f.c.a.r.g_2 requestOptions;

    public HomeTabsAdapter(final HomeTabListener onTabsListener, final Context context, final int viewType) {
        super(new HomeTabDiffCallback());
        h.s.b.i_2.f(onTabsListener, "onTabsListener");
        h.s.b.i_2.f(context, "context");
        this.listener  = onTabsListener;
        this.context  = context;
        this.viewType  = viewType;
        f.c.a.r.g_2 options = new f.c.a.r.g_2();
        // Shared image options: a book placeholder while loading, high priority and no
        // transformation. They are built once per adapter and reused for each non-GIF icon.
        options = (f.c.a.r.g_2)options.b().h(R.drawable.placeholderbook).e(f.c.a.n.v.k_2.a_4).r(f.c.a.f_2.HIGH).f();
        f.c.a.r.a baseOptions = options.g();
        h.s.b.i_2.e(baseOptions, "RequestOptions()\n       …\n        .dontTransform()");
        this.requestOptions = (f.c.a.r.g_2)baseOptions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        h.s.b.i_2.f(parent, "parent");
        if (this.viewType != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rectangle_tabs, parent, false);
            ElasticLayout elasticTab = (ElasticLayout)view;
            // missingId moves forward with each lookup, so the exception names the first child
            // view that was not found.
            int missingId = R.id.parentRL;
            RelativeLayout parentLayout = (RelativeLayout)view.findViewById(R.id.parentRL);
            if (parentLayout != null) {
                missingId = R.id.tabIV;
                ImageView tabIcon = (ImageView)view.findViewById(R.id.tabIV);
                if (tabIcon != null) {
                    missingId = R.id.tabTitle;
                    TextView tabTitle = (TextView)view.findViewById(R.id.tabTitle);
                    if (tabTitle != null) {
                        ElasticLayout rootLayout = (ElasticLayout)view;
                        RectangleTabsBinding rectangleBinding = new RectangleTabsBinding(rootLayout, elasticTab, parentLayout, tabIcon, tabTitle);
                        h.s.b.i_2.e(rectangleBinding, "inflate(\n               …lse\n                    )");
                        return (new RectangleViewHolder(rectangleBinding));
                    }
                }
            }

            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            // Without the expected child views the row cannot be bound, so this fails fast instead
            // of returning a half-built holder.
            throw new NullPointerException(message);
        } else {
            HomeTabBinding homeTabBinding = HomeTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            h.s.b.i_2.e(homeTabBinding, "inflate(\n               …lse\n                    )");
            return (new PacificViewHolder(homeTabBinding));
        }
    }


    public class PacificViewHolder extends RecyclerView.ViewHolder {
        public final HomeTabBinding binding;

        public PacificViewHolder(final HomeTabBinding homeTabsLayoutPacificBinding) {
            super(homeTabsLayoutPacificBinding.rootLayout);
            h.s.b.i_2.f(homeTabsLayoutPacificBinding, "homeTabsLayoutPacificBinding");
            binding = homeTabsLayoutPacificBinding;
        }
    }




    public class RectangleViewHolder extends RecyclerView.ViewHolder {
        public final RectangleTabsBinding binding;
        public RectangleViewHolder(final RectangleTabsBinding rectangleTabsBinding) {
            super(rectangleTabsBinding.rootLayout);
            h.s.b.i_2.f(rectangleTabsBinding, "rectangleTabsBinding");

            binding = rectangleTabsBinding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        h.s.b.i_2.f(holder, "holder");
        if (viewType == 0) {
            PacificViewHolder pacificHolder = (PacificViewHolder)holder;
            Object item = this.getItem(position);
            h.s.b.i_2.e(item, "getItem(position)");
            HomeTab data = (HomeTab)item;
            h.s.b.i_2.f(data, "data");

            // Any failure while binding, such as a malformed colour string, is printed and the row
            // stays partly bound instead of crashing the list.
            try {
                HomeTabBinding homeTabBinding = pacificHolder.binding;
                String lineSeparator = System.getProperty("line.separator");
                String title = null;
                // titles carry literal "\n" sequences that become real line breaks
                if (lineSeparator != null) {
                    h.s.b.i_2.e(lineSeparator, "getProperty(\"line.separator\")");
                    String rawTitle = data.title;
                    h.s.b.i_2.e(rawTitle, "data.title");
                    // If the line separator property is missing, the title stays null and the text
                    // is cleared.
                    title = h.x.f_2.t(rawTitle, "\\n", lineSeparator, false, 4);
                }

                homeTabBinding.tabTitle.setText(title);
                // GIF icons go through a separate load path without the shared options. The check
                // is case-insensitive, so ".GIF" also counts.
                if (h.x.f_2.a(data.icon.toString(), ".gif", true)) {
                    f.c.a.b.f(this.context).j().N(data.icon).M(homeTabBinding.tabIcon);
                } else {
                    f.c.a.b.f(this.context).m(data.icon).a(this.requestOptions).M(homeTabBinding.tabIcon);
                }

                ElasticLayout parentCard = homeTabBinding.elasticTab;
                h.s.b.i_2.e(parentCard, "parentCard");
                // Clicks on a pacific tab are limited to one per 1000 ms. Rectangle tabs use 500
                // ms.
                ViewUtilKt.singleClick(parentCard, 1000L, new PacificTabClickListener(this, data));
                RelativeLayout parentLayout = homeTabBinding.parentLayout;
                // These colours have no fallback. A null or invalid colour throws and the
                // background is not set.
                int topColor = Color.parseColor(data.top_color);
                int bottomColor = Color.parseColor(data.bottom_color);
                parentLayout.setBackground(new GradientBackground(topColor, bottomColor));

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            RectangleViewHolder rectangleHolder = (RectangleViewHolder)holder;
            Object item = this.getItem(position);
            h.s.b.i_2.e(item, "getItem(position)");
            HomeTab data = (HomeTab)item;
            h.s.b.i_2.f(data, "data");

            try {
                RectangleTabsBinding rectangleTabsBinding = rectangleHolder.binding;
                String lineSeparator = System.getProperty("line.separator");
                String title = null;
                if (lineSeparator != null) {
                    h.s.b.i_2.e(lineSeparator, "getProperty(\"line.separator\")");
                    String rawTitle = data.title;
                    h.s.b.i_2.e(rawTitle, "data.title");
                    title = h.x.f_2.t(rawTitle, "\\n", lineSeparator, false, 4);
                }

                TextView tabTitle = rectangleTabsBinding.tabTitle;
                tabTitle.setText(title);
                if (h.x.f_2.a(data.icon.toString(), ".gif", true)) {
                    f.c.a.b.f(this.context).j().N(data.icon).M(rectangleTabsBinding.tabIcon);
                } else {
                    f.c.a.b.f(this.context).m(data.icon).a(this.requestOptions).M(rectangleTabsBinding.tabIcon);
                }

                ElasticLayout parentCard = rectangleTabsBinding.elasticTab;
                h.s.b.i_2.e(parentCard, "parentCard");
                ViewUtilKt.singleClick(parentCard, 500L, new RectangleTabClickListener(this, data));
                RelativeLayout parentLayout = rectangleTabsBinding.parentLayout;
                String topColorValue = data.top_color;
                // Rectangle tabs fall back to "#fb6705" for a missing colour, so a null value
                // still gets a gradient.
                if (topColorValue == null) {
                    topColorValue = "#fb6705";
                } else {
                    h.s.b.i_2.e(topColorValue, "data.top_color ?:\"#fb6705\"");
                }

                int topColor = Color.parseColor(topColorValue);
                String bottomColorValue = data.bottom_color;
                if (bottomColorValue == null) {
                    bottomColorValue = "#fb6705";
                } else {
                    h.s.b.i_2.e(bottomColorValue, "data.bottom_color ?:\"#fb6705\"");
                }

                int bottomColor = Color.parseColor(bottomColorValue);
                parentLayout.setBackground(new GradientBackground(topColor, bottomColor));

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


}
