/*
 * Binds a scrolling form screen. bind looks up each required view, in a fixed order, inside an
 * already inflated tree and hands them to the constructor, which stores some of them under two
 * field names each. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming the missing id. The root must be a NestedScrollView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.myapp.android.R;

public final class FormWithButtonBinding {
    public final ImageView imageView;
    public final Button actionButton;
    public final View dividerView;
    public final EditText inputField;
    public final NestedScrollView rootLayout;
    public final NestedScrollView root;
    public final Button loginBtn;
    public final EditText mobileTV;

    /**
     * Several fields alias one view: actionButton and loginBtn both hold redeemButton (login_btn
     * in bind), and inputField and mobileTV both hold personalDetails (mobileTV in bind).
     * imageView holds panNumber, which bind finds under R.id.imageView, and dividerView holds
     * latestMessage.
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
        this.root = rootView;
        this.loginBtn = redeemButton;
        this.mobileTV = personalDetails;
    }

    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FormWithButtonBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so breaking out of this block leaves it naming the view
        // just looked for, and the code after the block runs only on that path. For example, if
        // details and image_grid exist but arrow_down is missing, the walk stops with id equal to
        // R.id.arrow_down.
        missingId: {
            id = R.id.details;
            TextView details = rootView.findViewById(id);
            if (details == null) {
                break missingId;
            }

            id = R.id.image_grid;
            ImageView imageGrid = rootView.findViewById(id);
            if (imageGrid == null) {
                break missingId;
            }

            id = R.id.arrow_down;
            ImageView arrowDown = rootView.findViewById(id);
            if (arrowDown == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.input_container;
            LinearLayout inputContainer = rootView.findViewById(id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.login_btn;
            Button loginBtn = rootView.findViewById(id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.mobileTV;
            EditText mobileTV = rootView.findViewById(id);
            if (mobileTV == null) {
                break missingId;
            }

            id = R.id.application_status;
            TextView applicationStatus = rootView.findViewById(id);
            if (applicationStatus == null) {
                break missingId;
            }

            id = R.id.private1;
            TextView private1 = rootView.findViewById(id);
            if (private1 == null) {
                break missingId;
            }

            id = R.id.latest_message;
            View latestMessage = rootView.findViewById(id);
            if (latestMessage == null) {
                break missingId;
            }

            // The NestedScrollView cast runs only after every lookup succeeds, so a root of the
            // wrong type gives a ClassCastException, not the missing-view message.
            return new FormWithButtonBinding((NestedScrollView) rootView, details, imageGrid,
                    arrowDown, imageView, inputContainer, loginBtn, mobileTV, applicationStatus,
                    private1, latestMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
