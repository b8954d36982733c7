/*
 * Click handler that moves from a course screen to the purchase screen for the plan held in
 * activity.subscribeModel. It closes the bottom sheet and builds a new CourseDetailTable from the
 * given course and that plan. It then passes the table as JSON in a bundle and navigates according
 * to the fragment showing in the nav host, before binding the same table to the activity.
 */
package com.myapp.android.theme.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.courses.fragment.ComboFragment
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.courses.modal.NotesType
import com.myapp.android.table.CourseDetailTable

class PurchaseNavigationListener(
    private val dialog: BottomSheetDialog,
    private val courseDetail: CourseDetailTable,
    private val activity: SubCatActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (dialog.isShowing) {
            dialog.dismiss()
            dialog.cancel()
        }

        // Course fields are copied from courseDetail, while validity and prices come from the
        // selected subscription, so the table describes a single plan.
        val courseDetailTable = CourseDetailTable().apply {
            setCourse_id(courseDetail.getCourse_id())
            setCourse_title(courseDetail.getCourse_title())
            setDesc_header_image(courseDetail.getDesc_header_image())
            setCourse_type(courseDetail.getCourse_type())
            setValidity(activity.subscribeModel.getValidity())
            setIs_purchased("0")

            // One NotesType entry carries the plan's id, MRP, tax and selling price.
            val notesTypeList = ArrayList<NotesType>()
            val notesType = NotesType().apply {
                setId("0")
                setSubscriptionId(activity.subscribeModel.getId())
                setMrp(activity.subscribeModel.getPrice())
                setTax(activity.subscribeModel.getTax())
                setCourse_sp(activity.subscribeModel.getPrice_sp())
            }
            notesTypeList.add(notesType)
            setNotes_type(notesTypeList)
        }

        val bundle = Bundle().apply {
            putString("courseDetail", Gson().toJson(courseDetailTable))
        }

        val navHostFragment: Fragment? = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
        // Only the first child fragment of the nav host decides the route.
        val fragment = navHostFragment?.childFragmentManager?.fragments?.get(0)

        // If that fragment is neither type, nothing navigates or binds, though the sheet is still
        // closed.
        when (fragment) {
            is CourseDetailsFragment -> {
                activity.fromDatabase = true
                activity.navController.navigate(
                    R.id.action_coursedetailfrgament_to_coursePurchaseFragment,
                    bundle
                )
                // The purchase bar is bound to the chosen plan after navigate; the target screen
                // gets the course through the bundle.
                activity.bindCourse(courseDetailTable)
            }
            is ComboFragment -> {
                // Same steps as the course-details branch, with the combo screen's navigation
                // action.
                activity.fromDatabase = true
                activity.navController.navigate(
                    R.id.action_comboFragment_to_coursePurchaseFragment,
                    bundle
                )
                activity.bindCourse(courseDetailTable)
            }
        }
    }
}
