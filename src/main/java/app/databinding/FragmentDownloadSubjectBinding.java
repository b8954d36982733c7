/*
 * Inflates the download-subject fragment layout and binds its views. inflate creates the tree
 * without a parent and checks each required view in order. It binds the included no-data layout
 * through EmptyStateBinding.bind and returns a binding with the results. A missing view ends the
 * checks with a NullPointerException naming its id. backButton and ivBack hold the same view, as
 * do titleLayout and llTitle.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public final class FragmentDownloadSubjectBinding {
    public final ImageView backButton;

    public final EmptyStateBinding noData;

    public final RelativeLayout titleLayout;
    public final TextView storageText;

    public final RecyclerView subjectListView;

    public final TextView toolbarTitle;

    public final RelativeLayout rootLayout;
    public final RelativeLayout root;
    public final RelativeLayout llTitle;
    public final ImageView ivBack;

    public FragmentDownloadSubjectBinding(RelativeLayout rootLayout, ImageView back, RelativeLayout llTitlePart,
            EmptyStateBinding noData, TextView storage, RecyclerView subjectList, TextView toolbar) {
        this.backButton = back;
        this.noData = noData;
        this.titleLayout = llTitlePart;
        this.storageText = storage;
        this.subjectListView = subjectList;
        this.toolbarTitle = toolbar;
        this.rootLayout = rootLayout;
        this.root = rootLayout;
        this.llTitle = llTitlePart;
        this.ivBack = back;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDownloadSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_* attributes of the XML root are ignored, because there
        // is no parent to build LayoutParams from.
        View root = inflater.inflate(R.layout.fragment_download_subject, null, false);
        int id;
        // For example, if iv_back and ll_title are present but noDataFoundLayout is not, id
        // becomes R.id.noDataFoundLayout and the block breaks to the throw below.
        missingId:
        {
            ImageView back = root.findViewById(R.id.iv_back);
            if (back != null) {
                RelativeLayout llTitlePart = root.findViewById(R.id.ll_title);
                if (llTitlePart != null) {
                    View child = root.findViewById(R.id.noDataFoundLayout);
                    if (child != null) {
                        // EmptyStateBinding.bind runs before storage is checked and throws its own
                        // NullPointerException if the included layout lacks any of its views, so
                        // that error can appear before an outer id is reported.
                        EmptyStateBinding binding = EmptyStateBinding.bind(child);

                        TextView storage = root.findViewById(R.id.storage);
                        if (storage != null) {
                            RecyclerView subjectList = root.findViewById(R.id.subjectList);
                            if (subjectList != null) {
                                TextView toolbar = root.findViewById(R.id.toolbarTitleTV);
                                if (toolbar != null) {

                                    // The root is cast last and must be a RelativeLayout.
                                    return new FragmentDownloadSubjectBinding((RelativeLayout) root, back, llTitlePart, binding, storage, subjectList, toolbar);

                                }
                                id = R.id.toolbarTitleTV;
                            } else {
                                id = R.id.subjectList;
                            }
                        } else {
                            id = R.id.storage;
                        }
                    } else {
                        id = R.id.noDataFoundLayout;
                    }
                } else {
                    id = R.id.ll_title;
                }
            } else {
                id = R.id.iv_back;
            }
            break missingId;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
