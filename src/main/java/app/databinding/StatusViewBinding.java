/*
 * Binds a status panel from an existing view tree. bind looks up four children and passes them,
 * with the root cast to RelativeLayout, to the constructor. The constructor keeps the root under
 * three names and the two text views under two names each.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class StatusViewBinding {
    @NonNull public final TextView description;
    @NonNull public final RelativeLayout root;
    @NonNull public final TextView message;
    @NonNull public final RelativeLayout layoutNoData;
    @NonNull public final TextView noDataTitle;
    @NonNull public final TextView noDataDesc;
    @NonNull public final RelativeLayout emptyView;

    public StatusViewBinding(@NonNull RelativeLayout spacer,
        @NonNull TextView title,
        @NonNull ImageView view,
        @NonNull RelativeLayout statusRoot,
        @NonNull TextView backText,
        @NonNull TextView desc
    ) {
        // description and noDataDesc hold the view found under R.id.desc, while message and
        // noDataTitle hold the one under com.razorpay.R.id.text. The image and the refresh text
        // are not stored.
        this.description = title;
        this.root = statusRoot;
        this.message = desc;
        this.layoutNoData = statusRoot;
        this.noDataTitle = desc;
        this.noDataDesc = title;
        this.emptyView = statusRoot;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatusViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            TextView title = rootView.findViewById(R.id.desc);
            if (title != null) {
                id = com.razorpay.R.id.image;
                ImageView view = rootView.findViewById(com.razorpay.R.id.image);
                if (view != null) {
                    // The root is cast only after the desc and image lookups succeed. A
                    // non-RelativeLayout root that has those children throws ClassCastException,
                    // and one missing desc throws the NullPointerException first.
                    RelativeLayout statusRoot = (RelativeLayout) rootView;
                    id = R.id.refresh;
                    TextView backText = rootView.findViewById(R.id.refresh);
                    if (backText != null) {
                        id = com.razorpay.R.id.text;
                        TextView desc = rootView.findViewById(com.razorpay.R.id.text);
                        if (desc != null) {
                            // statusRoot is passed twice, once as spacer and once as statusRoot.
                            return new StatusViewBinding(statusRoot, title, view, statusRoot, backText, desc);
                        }
                    }
                }
            } else {
                id = R.id.desc;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
