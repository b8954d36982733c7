/*
 * Inflates or wraps the fragment_combo layout for the FAQ screen and exposes its list, back icon,
 * title row and toolbar title. inflate builds the tree and hands it to bind. bind resolves the
 * four ids in order and throws NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

/** Binding for fragment_combo as the FAQ screen uses it. */
public final class FragmentCourseFaqBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RecyclerView comboList;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final TextView toolbarTitleTV;

    private FragmentCourseFaqBinding(@NonNull RelativeLayout root, @NonNull RecyclerView comboList,
            @NonNull ImageView ivBack, @NonNull LinearLayout llTitle, @NonNull TextView toolbarTitleTV) {
        this.root = root;
        this.comboList = comboList;
        this.ivBack = ivBack;
        this.llTitle = llTitle;
        this.toolbarTitleTV = toolbarTitleTV;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCourseFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent. The
        // root is then added only if attachToParent is true, in which case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_combo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentCourseFaqBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the id that was not found.
        missingId: {
            id = R.id.combo_list;
            RecyclerView comboList = rootView.findViewById(id);
            if (comboList == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) break missingId;
            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) break missingId;
            id = R.id.toolbarTitleTV;
            TextView toolbarTitleTV = rootView.findViewById(id);
            if (toolbarTitleTV == null) break missingId;
            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FragmentCourseFaqBinding((RelativeLayout) rootView, comboList, ivBack, llTitle,
                    toolbarTitleTV);
        }
        // For example, if iv_back is missing, combo_list passes, id holds R.id.iv_back and its
        // resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
