/*
 * Holds the views of a scrolling form with three text inputs, an image and a submit button, all
 * handed in by the caller. root and rootLayout are the same NestedScrollView.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public final class FormBinding {
    public final EditText thirdInput;
    public final ImageView imageView;
    public final EditText secondInput;
    public final Button submitButton;
    public final NestedScrollView rootLayout;
    public final EditText firstInput;
    public final NestedScrollView root;
    /**
     * firstInput is nameField, secondInput is emailField and thirdInput is mobileField. imageView
     * is the icon argument, not logo, and submitButton is btnSubmit.
     */
    public FormBinding(NestedScrollView nestedRoot, ImageView logo, ImageView icon, LinearLayout inputLayout,
                        LinearLayout layout, EditText nameField, EditText emailField, EditText mobileField,
                        Button btnSubmit) {
        this.thirdInput = mobileField;
        this.imageView = icon;
        this.secondInput = emailField;
        this.submitButton = btnSubmit;
        this.rootLayout = nestedRoot;
        this.firstInput = nameField;
        this.root = nestedRoot;
    }

    public NestedScrollView getRoot() {
        return root;
    }

}
