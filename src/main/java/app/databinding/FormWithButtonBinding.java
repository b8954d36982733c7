package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * Form with one input, a button and a divider.
 */
public final class FormWithButtonBinding {
    public final ImageView imageView;
    public final Button actionButton;
    public final View dividerView;
    public final EditText inputField;
    public final NestedScrollView rootLayout;

    /**
     * imageView holds panNumber and dividerView holds latestMessage; other arguments are not
     * stored.
     */
    public FormWithButtonBinding(NestedScrollView rootView, TextView details, ImageView imageGrid,
            ImageView arrowDown, ImageView panNumber, LinearLayout inputContainer,
            Button redeemButton, EditText personalDetails, TextView applicationStatus,
            TextView private1, View latestMessage) {
        this.imageView = panNumber;
        this.actionButton = redeemButton;
        this.dividerView = latestMessage;
        this.inputField = personalDetails;
        this.rootLayout = rootView;
    }

}
