/*
 * Inflates the logout_dialog layout without a parent, finds five required children in a fixed
 * order, and keeps all of them plus the root in fields. The first child not found stops the search
 * and leads to a NullPointerException that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class LogoutDialogBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final Button cancelButton;
    @NonNull public final Button confirmButton;
    @NonNull public final ImageView icon;
    @NonNull public final TextView description;
    @NonNull public final TextView title;

    public LogoutDialogBinding(@NonNull RelativeLayout root,
            @NonNull Button cancelBtn,
            @NonNull Button successBtn,
            @NonNull ImageView icon,
            @NonNull TextView desc,
            @NonNull TextView title) {
        this.root = root;
        this.cancelButton = cancelBtn;
        this.confirmButton = successBtn;
        this.icon = icon;
        this.description = desc;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and without parent layout params, and
        // the caller must place getRoot() itself.
        View rootView = inflater.inflate(R.layout.logout_dialog, null, false);
        int id;
        // The check order is btn_cancel, btnSuccess, iv_logout, logout_desc, logout_title. id is
        // set before each lookup except the first, whose id is set in the else branch, so a
        // failure always leaves id naming the missing view. For example, if btnSuccess exists but
        // iv_logout does not, the message ends in id/iv_logout.
        missingId: {
            Button cancelBtn = rootView.findViewById(R.id.btn_cancel);
            if (cancelBtn != null) {
                id = R.id.btnSuccess;
                Button successBtn = rootView.findViewById(R.id.btnSuccess);
                if (successBtn != null) {
                    id = R.id.iv_logout;
                    ImageView icon = rootView.findViewById(R.id.iv_logout);
                    if (icon != null) {
                        id = R.id.logout_desc;
                        TextView desc = rootView.findViewById(R.id.logout_desc);
                        if (desc != null) {
                            id = R.id.logout_title;
                            TextView title = rootView.findViewById(R.id.logout_title);
                            if (title != null) {
                                return new LogoutDialogBinding((RelativeLayout) rootView, cancelBtn, successBtn, icon, desc, title);
                            }
                        }
                    }
                }
            } else {
                id = R.id.btn_cancel;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
