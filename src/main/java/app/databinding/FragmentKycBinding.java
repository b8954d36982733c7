/*
 * Wraps an inflated fragment_kyc layout and keeps sixteen of its child views as final fields, so
 * code can reach each tile without repeated lookups. inflate builds the view tree and may attach
 * it, then the private constructor resolves every id through find, which throws on the first id
 * the tree lacks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myapp.android.R;

/** Binding for fragment_kyc (KYCFragment): a tile per document, with placeholder, label and preview. */
public final class FragmentKycBinding {
    @NonNull
    public final ScrollView root;
    @NonNull
    public final LinearLayout llAdhaarFront, llAdhaarBack, llPanFront, llPanBack;
    @NonNull
    public final ImageView ftImagePlaceholder, ftImage, bkImagePlaceholder, bkImage;
    @NonNull
    public final ImageView ftPanImagePlaceholder, ftPanImage, bkImagePanPlaceholder, bkPanImage;
    @NonNull
    public final TextView tvFtAdhaar, tvBkAdhaar, tvFtPan, tvBkPan;

    private FragmentKycBinding(@NonNull View root) {
        // The cast throws ClassCastException if the layout root is not a ScrollView, before any
        // child lookup runs.
        this.root = (ScrollView) root;
        llAdhaarFront = find(root, R.id.ll_adhaar_front);
        llAdhaarBack = find(root, R.id.ll_adhaar_back);
        llPanFront = find(root, R.id.ll_pan_front);
        llPanBack = find(root, R.id.ll_pan_back);
        ftImagePlaceholder = find(root, R.id.ft_image_placeholder);
        tvFtAdhaar = find(root, R.id.tv_ft_adhaar);
        ftImage = find(root, R.id.ft_image);
        bkImagePlaceholder = find(root, R.id.bk_image_placeholder);
        tvBkAdhaar = find(root, R.id.tv_bk_adhaar);
        bkImage = find(root, R.id.bk_image);
        ftPanImagePlaceholder = find(root, R.id.ft_pan_image_placeholder);
        tvFtPan = find(root, R.id.tv_ft_pan);
        ftPanImage = find(root, R.id.ft_pan_image);
        bkImagePanPlaceholder = find(root, R.id.bk_image_pan_placeholder);
        tvBkPan = find(root, R.id.tv_bk_pan);
        bkPanImage = find(root, R.id.bk_pan_image);
    }

    /**
     * The return type is inferred from the field being assigned, so an id bound to another widget
     * class throws ClassCastException at that assignment. A missing id throws NullPointerException
     * whose message carries the full package:type/entry resource name.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return view;
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, while parent still supplies layout params. Attaching is then done by hand.
        View root = inflater.inflate(R.layout.fragment_kyc, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) parent.addView(root);
        return new FragmentKycBinding(root);
    }
}
