package app.courses.detail

import android.view.View
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment

/**
 * Shows the details, or the empty view when the course id is blank.
 */
internal class ComboCourseDetailsRefresh(private val f: ComboCourseDetailsFragment) {
    suspend operator fun invoke() {
        // The id always carries the parent prefix and underscore once the loader has set it.
        if (f.courseDetailTable!!.course_id.isNotEmpty()) {
            ComboCourseDetailsFragment.populateDetails(f, f.courseDetailTable)
        } else {
            f.binding!!.cardTabLayout.visibility = View.GONE
            f.binding!!.noDataFound.root.visibility = View.VISIBLE
        }
    }
}
