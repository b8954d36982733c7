/*
 * Supplies the two pages of a ViewPager2 course screen. Both pages are created from the same main
 * and parent course ids. Page 0 is CourseIncludedFragment and the other page is
 * CourseOverViewFragment. FragmentStateAdapter creates a page on demand through createFragment and
 * keeps its state in the given FragmentManager and Lifecycle.
 */
package app.course.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.courses.detail.CourseIncludedFragment;
import app.courses.detail.CourseOverViewFragment;

public final class CoursePagerAdapter extends FragmentStateAdapter {
    public final String mainCourseId;
    public final String parentCourseId;

    @Override
    public Fragment createFragment(int position) {
        // Only position 0 is tested; every other position, here 1, gives the overview page.
        return (Fragment)(position == 0 ? CourseIncludedFragment.newInstance(this.mainCourseId, this.parentCourseId) : CourseOverViewFragment.newInstance(this.mainCourseId, this.parentCourseId));
    }


    @Override
    public int getItemCount() {
        // The count is fixed; raising it would add more overview pages, because createFragment
        // only distinguishes 0.
        return 2;
    }



    public CoursePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String mainCourseId, String parentCourseId) {
        // Java requires super first, so a null manager or lifecycle reaches FragmentStateAdapter
        // before the checks below run.
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(mainCourseId, "mainCourseId");
        Intrinsics.checkNotNullParameter(parentCourseId, "parentCourseId");
        this.mainCourseId = mainCourseId;
        this.parentCourseId = parentCourseId;
    }
}
