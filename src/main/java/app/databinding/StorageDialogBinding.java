/*
 * Inflates the storage_dialog layout without a parent and walks a nested chain of ten lookups,
 * each running only if the one before it succeeded. When all are found, the constructor keeps the
 * root and six of the children. The cancel button, the icon, the layout_correct layout and the
 * logout_title text are required but not stored. The first missing child stops the chain, and the
 * code after the block throws a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.myapp.android.R;

public final class StorageDialogBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final TextView available;
    @NonNull public final Button confirmButton;
    @NonNull public final TextView description;
    @NonNull public final ContentLoadingProgressBar progressBar;
    @NonNull public final TextView totalPercentage;
    @NonNull public final TextView usedStorage;

    public StorageDialogBinding(@NonNull RelativeLayout root,
            @NonNull TextView available,
            @NonNull Button cancelBtn,
            @NonNull Button successBtn,
            @NonNull TextView desc,
            @NonNull ImageView icon,
            @NonNull RelativeLayout apiBelow15,
            @NonNull TextView title,
            @NonNull ContentLoadingProgressBar progressHorizontal,
            @NonNull TextView continueBtn,
            @NonNull TextView usedStorage) {
        this.root = root;
        this.available = available;
        // Several fields carry names other than their lookup variable. confirmButton is the
        // btnSuccess button, description is the desc text, and progressBar is the
        // progressPercentage bar. totalPercentage is the totalPercentage text held in continueBtn,
        // and usedStorage is the usedStoragre text held in cancelBtn1.
        this.confirmButton = successBtn;
        this.description = desc;
        this.progressBar = progressHorizontal;
        this.totalPercentage = continueBtn;
        this.usedStorage = usedStorage;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static StorageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given parent layout params, so the
        // caller must place getRoot() itself.
        View rootView = inflater.inflate(R.layout.storage_dialog, null, false);
        int id;
        // Checks run in the order availableStprage, btn_cancel, btnSuccess, desc, iv_logout,
        // layout_correct, logout_title, progressPercentage, totalPercentage, usedStoragre. Each
        // nested level assigns id before its lookup, and the outermost else covers the first one,
        // so id always names the failed view. For example, if desc is found but iv_logout is not,
        // the message ends in id/iv_logout.
        missingId: {
            TextView available = rootView.findViewById(R.id.availableStprage);
            if (available != null) {
                id = R.id.btn_cancel;
                Button cancelBtn = rootView.findViewById(R.id.btn_cancel);
                if (cancelBtn != null) {
                    id = R.id.btnSuccess;
                    Button successBtn = rootView.findViewById(R.id.btnSuccess);
                    if (successBtn != null) {
                        id = R.id.desc;
                        TextView desc = rootView.findViewById(R.id.desc);
                        if (desc != null) {
                            id = R.id.iv_logout;
                            ImageView icon = rootView.findViewById(R.id.iv_logout);
                            if (icon != null) {
                                id = R.id.layout_correct;
                                RelativeLayout apiBelow15 = rootView.findViewById(R.id.layout_correct);
                                if (apiBelow15 != null) {
                                    id = R.id.logout_title;
                                    TextView title = rootView.findViewById(R.id.logout_title);
                                    if (title != null) {
                                        id = R.id.progressPercentage;
                                        ContentLoadingProgressBar progressHorizontal = rootView.findViewById(R.id.progressPercentage);
                                        if (progressHorizontal != null) {
                                            id = R.id.totalPercentage;
                                            TextView continueBtn = rootView.findViewById(R.id.totalPercentage);
                                            if (continueBtn != null) {
                                                id = R.id.usedStoragre;
                                                TextView cancelBtn1 = rootView.findViewById(R.id.usedStoragre);
                                                if (cancelBtn1 != null) {
                                                    // The root cast happens only on success, after all
                                                    // ten children have been found.
                                                    return new StorageDialogBinding((RelativeLayout) rootView, available, cancelBtn, successBtn, desc, icon, apiBelow15, title, progressHorizontal, continueBtn, cancelBtn1);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                id = R.id.availableStprage;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
