/*
 * When a view is clicked, opens SubCatActivity for one MycourseTable row, sending the course id
 * and title as extras with fixed values for parent id, combo and direct open.
 */
package app.course.adapter2

import android.app.Activity
import android.content.Intent
import android.view.View
import com.myapp.android.R
import com.myapp.android.table.MycourseTable
import com.myapp.android.theme.activity.SubCatActivity

class OpenCourseClickListener(private val owner:MyCourseAdapter,private val course: MycourseTable) : (View) -> Unit {
    override fun invoke(view: View) {
        val i = Intent(owner.context, SubCatActivity::class.java)
        i.putExtra("course_id_main", course.id)
        i.putExtra("course_parent_id", "")
        i.putExtra("is_combo", false)
        i.putExtra("direct_course_open", true)
        // isBatch is true only when batch_id is non-empty and not "0".
        if (!course.batch_id.isNullOrEmpty() && course.batch_id != "0") {
            i.putExtra("isBatch", true)
        } else {
            i.putExtra("isBatch", false)
        }
        i.putExtra("course_name", course.title)
        // The owning adapter's context must be an Activity, or this cast throws
        // ClassCastException.
        val owner = owner.context as Activity
        owner.startActivity(i)
        owner.overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
    }
}
