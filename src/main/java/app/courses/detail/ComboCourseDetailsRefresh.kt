/*
 * Shows the fragment's parsed course when its id is non-empty; otherwise it hides the tab card and
 * shows the no-data view. It changes views, so it must run on the main thread.
 */
package app.courses.detail

import android.view.View
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment

internal class ComboCourseDetailsRefresh(private val fragment: ComboCourseDetailsFragment) {
    suspend operator fun invoke() {
        if (fragment.courseDetailTable!!.course_id.isNotEmpty()) {
            ComboCourseDetailsFragment.populateDetails(fragment, fragment.courseDetailTable)
        } else {
            fragment.binding!!.cardTabLayout.visibility = View.GONE
            fragment.binding!!.noDataFound.root.visibility = View.VISIBLE
        }
    }
}
