/*
 * Supplies the same two ViewPager2 pages as CoursePagerAdapter in the opposite order. Page 0 is
 * CourseOverViewFragment and the other page is CourseIncludedFragment, each created from the main
 * and parent course ids.
 */
package app.course.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.courses.detail.CourseIncludedFragment;
import app.courses.detail.CourseOverViewFragment;

public final class ReversedCoursePagerAdapter extends FragmentStateAdapter {
    public final String mainCourseId;
    public final String parentCourseId;

    /**
     * Only 0 is tested; position 1, and any other position, gives CourseIncludedFragment.
     */
    @Override
    public Fragment createFragment(int position) {
        // Reversed logic
        return (Fragment)(position == 0 ? CourseOverViewFragment.newInstance(this.mainCourseId, this.parentCourseId) : CourseIncludedFragment.newInstance(this.mainCourseId, this.parentCourseId));
    }

    @Override
    public int getItemCount() {
        // Fixed at two pages.
        return 2;
    }

    public ReversedCoursePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String mainCourseId, String parentCourseId) {
        // super must run first in Java, so the null checks below come after FragmentStateAdapter
        // has the arguments.
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(mainCourseId, "mainCourseId");
        Intrinsics.checkNotNullParameter(parentCourseId, "parentCourseId");
        this.mainCourseId = mainCourseId;
        this.parentCourseId = parentCourseId;
    }
}
