/*
 * Holds typed references to a form layout rooted at a RelativeLayout, with all views supplied
 * through a long positional constructor. Fields are filled from a subset of the arguments, some
 * under different names. The address field takes the EditText passed as lastName, and viewBorder
 * takes the plain View passed last. The root is kept as both rootView and root, which getRoot
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ProfileFormBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final RelativeLayout badge;

    @NonNull
    public final RelativeLayout linearLayout;

    @NonNull
    public final TextView nameTitle;

    /**
     * Holds the EditText passed as name. The next EditText argument, lastName, goes to address
     * instead.
     */
    @NonNull
    public final EditText name;

    /**
     * Filled from the lastName parameter, so code reading the address field gets the view the
     * caller passed in that slot.
     */
    @NonNull
    public final EditText address;

    @NonNull
    public final ImageView addressIcon;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final EditText mobile;

    @NonNull
    public final ImageView mobileIcon;

    @NonNull
    public final TextView msg;

    @NonNull
    public final Button ok;

    /**
     * Typed as plain View and filled from the constructor's last argument. Anything beyond View
     * methods needs a cast.
     */
    @NonNull
    public final View viewBorder;

    @NonNull
    public final RelativeLayout root;

    /**
     * name and lastName are both EditText, and long runs of ImageView and RelativeLayout
     * parameters sit next to each other. A wrong argument order therefore compiles but puts views
     * into the wrong fields.
     */
    public ProfileFormBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout header,
            @NonNull TextView addMeasurement, @NonNull RelativeLayout toolbar,
            @NonNull RelativeLayout badge, @NonNull ImageView layoutProperties,
            @NonNull RelativeLayout addMeasurementLayout, @NonNull RelativeLayout linearLayout,
            @NonNull TextView nameTitle, @NonNull ImageView copyImage, @NonNull ImageView nav,
            @NonNull EditText name, @NonNull EditText lastName, @NonNull ImageView i,
            @NonNull ImageView addressIcon, @NonNull ImageView iv,
            @NonNull RelativeLayout linearLayout2, @NonNull ImageView hi2,
            @NonNull ImageView imageView6, @NonNull RelativeLayout relativeLayout,
            @NonNull EditText mobile, @NonNull ImageView mobileIcon,
            @NonNull ScrollView sc, @NonNull TextView msg, @NonNull Button ok,
            @NonNull TextView addMeasurementButton, @NonNull TextView deleteMeasurementButtonTv,
            @NonNull RelativeLayout deleteMeasurementButtonLayout,
            @NonNull View view) {
        this.rootView = rootView;
        this.header = header;
        this.toolbar = toolbar;
        this.badge = badge;
        this.linearLayout = linearLayout;
        this.nameTitle = nameTitle;
        this.name = name;
        this.address = lastName;
        this.addressIcon = addressIcon;
        this.iv = iv;
        this.mobile = mobile;
        this.mobileIcon = mobileIcon;
        this.msg = msg;
        this.ok = ok;
        this.viewBorder = view;
        this.root = rootView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
