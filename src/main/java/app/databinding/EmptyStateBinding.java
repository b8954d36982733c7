/*
 * Binds the "no data" layout by walking an already inflated view tree. bind looks up each required
 * view by id in a fixed order, builds a TextPairBinding from views inside the nested
 * noNotificationYet view, and returns a binding holding what it found. The first lookup that finds
 * nothing stops the walk, and its id is thrown as a NullPointerException with the resource name.
 * Other bindings call bind on an included child view, so a failure here surfaces through their own
 * inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/**
 * Binding for the layout shown when no data is found.
 */
public final class EmptyStateBinding {
    public final Button backButton;

    public final TextView descriptionText;

    public final RelativeLayout noDataLayout;
    
    public final RelativeLayout rootLayout;

    public final TextPairBinding noNotification;

    public final RelativeLayout root;

    public final RelativeLayout noDataFoundRL;

    /**
     * noDataLayout takes the rootLayout argument, which bind finds under noDataFoundLL.
     * rootLayout, root and noDataFoundRL all take rootLayout2, which bind passes as the root view
     * itself.
     */
    public EmptyStateBinding(RelativeLayout noDataLayout, Button backButton,
            TextView descriptionText, ImageView image,
            TextView titleText, RelativeLayout rootLayout, RelativeLayout rootLayout2,
            TextPairBinding noNotification) {
        this.backButton = backButton;
        this.descriptionText = descriptionText;
        this.noDataLayout = rootLayout;
        this.rootLayout = rootLayout2;
        this.noNotification = noNotification;
        this.root = rootLayout2;
        this.noDataFoundRL = rootLayout2;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check sets id to the view it was looking for and falls through to the break.
        // The success path returns from inside, so the code after this block runs only on failure.
        // For example, if backBtn exists but desc does not, id becomes R.id.desc and the thrown
        // message names that resource.
        missingId:
        {
            Button backButton = rootView.findViewById(R.id.backBtn);
            if (backButton != null) {
                TextView descriptionText = rootView.findViewById(R.id.desc);
                if (descriptionText != null) {
                    // The image and text ids come from the com.razorpay R class, not the app's R,
                    // so the layout must use those exact ids.
                    ImageView image = rootView.findViewById(com.razorpay.R.id.image);
                    if (image != null) {
                        TextView titleText = rootView.findViewById(R.id.no_data);
                        if (titleText != null) {
                            RelativeLayout rootLayout = rootView.findViewById(R.id.noDataFoundLL);
                            if (rootLayout != null) {
                                // The root must itself be a RelativeLayout; any other type fails
                                // here with a ClassCastException instead of the missing-view
                                // error.
                                RelativeLayout rootLayout2 = (RelativeLayout) rootView;
                                // From here on, lookups search inside the noNotificationYet view
                                // rather than the whole tree. That view must also be a
                                // RelativeLayout for the cast below.
                                View noNotification = rootView.findViewById(R.id.noNotificationYet);
                                if (noNotification != null) {

                                    TextView descriptionNotification = noNotification.findViewById(R.id.desc);
                                    if (descriptionNotification != null) {

                                        ImageView imageNotification = noNotification.findViewById(com.razorpay.R.id.image);
                                        if (imageNotification != null) {

                                            RelativeLayout rootLayoutNotification = (RelativeLayout) noNotification;

                                            TextView retryButton = noNotification.findViewById(R.id.refresh);
                                            if (retryButton != null) {

                                                TextView titleNotification = noNotification.findViewById(com.razorpay.R.id.text);
                                                if (titleNotification != null) {

                                                    // rootLayoutNotification is passed twice, as the
                                                    // first and the fourth argument.
                                                    TextPairBinding binding = new TextPairBinding(rootLayoutNotification,
                                                            descriptionNotification, imageNotification, rootLayoutNotification,
                                                            retryButton, titleNotification);

                                                    return new EmptyStateBinding(rootLayout2, backButton,
                                                            descriptionText, image, titleText, rootLayout,
                                                            rootLayout2, binding);
                                                }

                                                id = com.razorpay.R.id.text;
                                            } else {
                                                id = R.id.refresh;
                                            }
                                        } else {
                                            id = com.razorpay.R.id.image;
                                        }
                                    } else {
                                        id = R.id.desc;
                                    }
                                } else {
                                    id = R.id.noNotificationYet;
                                }
                            } else {
                                id = R.id.noDataFoundLL;
                            }
                        } else {
                            id = R.id.no_data;
                        }
                    } else {
                        id = com.razorpay.R.id.image;
                    }
                } else {
                    id = R.id.desc;
                }
            } else {
                id = R.id.backBtn;
            }
            break missingId;
        }
        // getResourceName returns the full "package:type/entry" form, so the message is "Missing
        // required view with ID: " followed by that name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
