/*
 * Holds the views of a screen with a toolbar, a title, two buttons, three images and a content
 * container, all supplied by the caller. root and rootLayout are both parent.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarScreenBinding {
    public final LinearLayout contentLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView backImage;
    public final RelativeLayout headerLayout;
    public final ImageView menuImage;
    public final ImageView closeImage;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;

    
    /**
     * backImage is imageView1, menuImage is imageView2 and closeImage is imageView3, and
     * primaryButton and secondaryButton are button1 and button2. Keep this order when passing
     * views, because same-typed arguments can be swapped without a compile error.
     */
    public ToolbarScreenBinding(
            RelativeLayout parent, LinearLayout mainContainer, Button button1, Button button2,
            ImageView imageView1, RelativeLayout headerGrid, ImageView imageView2, ImageView imageView3,
            RelativeLayout bottomSectionStart, RelativeLayout bottomSectionCenter, RelativeLayout bottomSectionEnd,
            Toolbar toolbar, TextView title) {
        this.contentLayout = mainContainer;
        this.primaryButton = button1;
        this.secondaryButton = button2;
        this.backImage = imageView1;
        this.headerLayout = headerGrid;
        this.menuImage = imageView2;
        this.closeImage = imageView3;
        this.toolbar = toolbar;
        this.titleText = title;
        this.rootLayout = parent;
        this.root = parent;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
