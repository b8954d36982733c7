/*
 * On pull-to-refresh, clears the fragment's course list and then calls loadCourses. The adapter
 * must already be set, or the refresh fails before anything reloads.
 */
package app.theme.home.listeners;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.theme.fragment.SubCatCourseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubCatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SubCatCourseFragment fragment;

    @Override
    public final void onRefresh() {
        SubCatCourseFragment fragment = this.fragment;
        ListAdapter courseAdapter = fragment.courseAdapter;
        // A null adapter is reported as Kotlin's uninitialized-property error under the name
        // myAppAllCourseAdapter, so loadCourses is never reached.
        if (courseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myAppAllCourseAdapter");
            throw null;
        }
        // Submitting null makes the ListAdapter show an empty list.
        courseAdapter.submitList(null);
        fragment.loadCourses();
    }

    public SubCatRefreshListener(SubCatCourseFragment fragment) {
        this.fragment = fragment;
    }
}
