/*
 * Holds an image, a text view and an EmptyStateBinding for one layout, all passed in by the
 * caller. root and rootLayout share one view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageEmptyBinding {
    public final ImageView image;
    public final EmptyStateBinding emptyState;
    public final TextView text;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    /**
     * image takes icon, text takes title and emptyState takes included.
     */
    public ImageEmptyBinding(RelativeLayout rootView, ImageView icon, LinearLayout layout,
                             EmptyStateBinding included, TextView title) {
        this.image = icon;
        this.emptyState = included;
        this.text = title;
        this.rootLayout = rootView;
        this.root = rootView;
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
