/*
 * Inflates the activity_pdf_screen layout and binds its toolbar views and a child FrameLayout in
 * one step. inflate checks each required ID in nested ifs and returns a binding as soon as the
 * innermost check passes. Otherwise it falls through to a NullPointerException naming the ID that
 * was being checked. Constructor parameter and field names are crossed: the rootView parameter
 * fills the root field, and the root parameter fills the rootView field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class PdfScreenBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView downloadPdf;

    @NonNull
    public final ImageView ivBack;

    /**
     * This view is found under R.id.rootView, so it is a child FrameLayout and a different object
     * from the root field, which holds the inflated root.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView toolbarTitleTV;

    /**
     * Callers must pass the inflated RelativeLayout first and the child FrameLayout fifth.
     * Swapping them cannot compile, because the two parameters have different types.
     */
    public PdfScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView downloadPdf,
            @NonNull ImageView ivBack, @NonNull RelativeLayout llTitle,
            @NonNull FrameLayout root, @NonNull TextView toolbarTitleTV) {
        this.root = rootView;
        this.downloadPdf = downloadPdf;
        this.ivBack = ivBack;
        this.rootView = root;
        this.toolbarTitleTV = toolbarTitleTV;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PdfScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller attaches getRoot() itself.
        View view = inflater.inflate(R.layout.activity_pdf_screen, null, false);
        // id is reassigned before each lookup, so when a check fails it holds that check's ID. For
        // example, if ll_title is missing, the message names ll_title even though download_pdf and
        // iv_back were found.
        int id = R.id.download_pdf;
        ImageView downloadPdf = view.findViewById(id);
        if (downloadPdf != null) {
            id = R.id.iv_back;
            ImageView ivBack = view.findViewById(id);
            if (ivBack != null) {
                id = R.id.ll_title;
                RelativeLayout llTitle = view.findViewById(id);
                if (llTitle != null) {
                    id = R.id.rootView;
                    FrameLayout root = view.findViewById(id);
                    if (root != null) {
                        id = R.id.toolbarTitleTV;
                        TextView toolbarTitleTV = view.findViewById(id);
                        if (toolbarTitleTV != null) {
                            // The cast throws ClassCastException if the inflated root is not a
                            // RelativeLayout.
                            return new PdfScreenBinding((RelativeLayout) view, downloadPdf, ivBack,
                                    llTitle, root, toolbarTitleTV);
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks found null. The resource name of that ID is
        // added to the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat((missingId)));
    }
}
