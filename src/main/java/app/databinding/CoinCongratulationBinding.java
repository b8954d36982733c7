/*
 * Inflates the coin_congratulation layout with no parent and checks that three child views exist.
 * The binding it returns keeps only the root and the description text. A missing child ends in a
 * NullPointerException that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class CoinCongratulationBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final TextView description;

    public CoinCongratulationBinding(@NonNull RelativeLayout root,
            @NonNull ImageView icon,
            @NonNull TextView description,
            @NonNull TextView title) {
        this.root = root;
        this.description = description;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoinCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached anywhere, so the caller must place getRoot()
        // itself.
        View rootView = inflater.inflate(R.layout.coin_congratulation, null, false);
        int id;
        // id always holds the id of the lookup being tried, so when a check fails and control
        // leaves the block, the message names that view. For example, a missing logout_desc leaves
        // id at R.id.logout_desc.
        missingId: {
            ImageView icon = rootView.findViewById(R.id.iv_logout);
            if (icon != null) {
                id = R.id.logout_desc;
                TextView description = rootView.findViewById(R.id.logout_desc);
                if (description != null) {
                    id = R.id.logout_title;
                    TextView title = rootView.findViewById(R.id.logout_title);
                    if (title != null) {
                        // The root cast assumes the layout's top element is a RelativeLayout;
                        // otherwise a ClassCastException is thrown instead.
                        return new CoinCongratulationBinding((RelativeLayout) rootView, icon, description, title);
                    }
                }
            } else {
                id = R.id.iv_logout;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
