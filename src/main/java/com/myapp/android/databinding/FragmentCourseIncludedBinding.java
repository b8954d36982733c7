/*
 * Binds the course-tiles layout: a RelativeLayout root, one RecyclerView reachable under two
 * names, and the included status view.
 */
package com.myapp.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

/** Binding for fragment_course_included (the tiles of a course). */
public final class FragmentCourseIncludedBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RecyclerView tilesRv;
    /** The same list under the name the tile continuation uses. */
    @NonNull
    public final RecyclerView recyclerView;
    /** The empty view shown when the course has no tiles for this tab. */
    @NonNull
    public final app.databinding.StatusViewBinding toolbarContent;

    /**
     * tilesRv and recyclerView are set to the same RecyclerView, so an adapter or layout manager
     * set through one name shows through the other.
     */
    private FragmentCourseIncludedBinding(@NonNull RelativeLayout root, @NonNull RecyclerView tilesRv,
                                          @NonNull app.databinding.StatusViewBinding toolbarContent) {
        this.root = root;
        this.tilesRv = tilesRv;
        this.recyclerView = tilesRv;
        this.toolbarContent = toolbarContent;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Only tiles_rv is checked here. If it is absent, the NullPointerException message ends with
     * that id's full resource name. The root must be a RelativeLayout, or the cast throws
     * ClassCastException. toolbar_content is looked up and handed to StatusViewBinding.bind
     * unchecked.
     */
    @NonNull
    public static FragmentCourseIncludedBinding bind(@NonNull View rootView) {
        RecyclerView tilesRv = rootView.findViewById(R.id.tiles_rv);
        if (tilesRv == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tiles_rv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentCourseIncludedBinding((RelativeLayout) rootView, tilesRv,
                app.databinding.StatusViewBinding.bind(rootView.findViewById(R.id.toolbar_content)));
    }
}
