/*
 * Holds the views of a search screen passed in by the caller and exposes most of them under two
 * names each. etMessage is searchInput, helpDeskTime is hint, helpDeskTitle is count, ivSend is
 * icon, noDataFound is emptyView and rvQuery is list.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final EditText searchInput;
    @NonNull public final TextView hint;
    @NonNull public final TextView count;
    @NonNull public final ImageView icon;
    @NonNull public final StatusViewBinding emptyView;
    @NonNull public final RecyclerView list;
    @NonNull public final EditText etMessage;
    @NonNull public final TextView helpDeskTime;
    @NonNull public final TextView helpDeskTitle;
    @NonNull public final ImageView ivSend;
    @NonNull public final StatusViewBinding noDataFound;
    @NonNull public final RecyclerView rvQuery;

    /**
     * The orientation and searchBox arguments are taken but not kept, so they cannot be reached
     * through this binding. The nested StatusViewBinding is stored as given.
     */
    public SearchBinding(@NonNull RelativeLayout root,
            @NonNull EditText searchInput,
            @NonNull TextView hint,
            @NonNull TextView count,
            @NonNull ImageView icon,
            @NonNull LinearLayout orientation,
            @NonNull StatusViewBinding emptyView,
            @NonNull RelativeLayout searchBox,
            @NonNull RecyclerView list) {
        this.root = root;
        this.searchInput = searchInput;
        this.hint = hint;
        this.count = count;
        this.icon = icon;
        this.emptyView = emptyView;
        this.list = list;
        // Setting text through etMessage changes the same EditText as searchInput, since both
        // fields refer to one object.
        this.etMessage = searchInput;
        this.helpDeskTime = hint;
        this.helpDeskTitle = count;
        this.ivSend = icon;
        this.noDataFound = emptyView;
        this.rvQuery = list;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
