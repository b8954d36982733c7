/*
 * Inflates one question list item and binds it. inflate creates the item, optionally adds it to
 * parent, then checks its two child views and wraps them together with the root. A missing child
 * ends with a NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myapp.android.R;

public final class QuestionItemBinding {
    public final View itemView;

    public final RelativeLayout container;

    public final TextView textView;

    public final RelativeLayout rootLayout;

    public final RelativeLayout root;

    /**
     * itemView holds the view found by R.id.itemView, not the root, and textView holds the one
     * found by R.id.myImageViewText.
     */
    public QuestionItemBinding(RelativeLayout rootLayout, View rootView, TextView textView,
            RelativeLayout container) {
        this.itemView = rootView;
        this.container = container;
        this.textView = textView;
        this.rootLayout = rootLayout;
        this.root = rootLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here and the add happens below. A null parent with
        // attachToParent true throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.question_item_adapter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId:
        {
            View itemView = root.findViewById(R.id.itemView);
            if (itemView != null) {
                TextView textView = root.findViewById(R.id.myImageViewText);
                if (textView != null) {
                    // container, rootLayout and root all hold this same root view, which must be a
                    // RelativeLayout; the cast runs only after both lookups succeed.
                    RelativeLayout container = (RelativeLayout) root;

                    return new QuestionItemBinding((RelativeLayout) root, itemView, textView,
                            container);
                }
                id = R.id.myImageViewText;
            } else {
                id = R.id.itemView;
            }
            break missingId;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
