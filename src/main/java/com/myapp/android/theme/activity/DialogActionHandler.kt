/*
 * Handles the button of a payment-result dialog by always dismissing the dialog and then branching
 * on the action string. A successful add, or a successful purchase with a payment id, reopens
 * SubCatActivity on the activity's current course. A failed or id-less purchase instead sets the
 * activity's payment step and starts a call through its networkCall.
 */
package com.myapp.android.theme.activity

import android.app.Dialog
import android.content.Intent
import app.util.AppUtils

class DialogActionHandler(
    private val dialog: Dialog,
    private val actionType: String,
    private val isSuccess: Boolean,
    private val activity: SubCatActivity,
    private val paymentId: String
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()

        // Any action string other than the two below only dismisses the dialog.
        when (actionType) {
            "add_to_library" -> {
                // A failed add to the library ends with the dismissal alone.
                if (isSuccess) {
                    val back_pannel = Intent(activity, SubCatActivity::class.java)
                    back_pannel.putExtra("course_id_main", activity.courseId)
                    back_pannel.putExtra("course_parent_id", "")
                    back_pannel.putExtra("course_name", activity.currentCourse?.getCourse_title())
                    back_pannel.putExtra("is_combo", false)
                    back_pannel.putExtra("isBatch", false)
                    back_pannel.putExtra("direct_course_open", true)
                    AppUtils.launchActivity(back_pannel, activity)
                }
            }
            "Purchase_Course" -> {
                // Success alone is not enough, since an empty paymentId also takes the else
                // branch.
                if (isSuccess && paymentId.isNotEmpty()) {
                    val back_pannel = Intent(activity, SubCatActivity::class.java)
                    back_pannel.putExtra("course_id_main", activity.courseId)
                    back_pannel.putExtra("course_parent_id", "")
                    back_pannel.putExtra("course_name", activity.currentCourse?.getCourse_title())
                    back_pannel.putExtra("is_combo", false)
                    back_pannel.putExtra("isBatch", false)
                    back_pannel.putExtra("direct_course_open", true)
                    AppUtils.launchActivity(back_pannel, activity)
                } else {
                    activity.paymentStep = "2"
                    activity.networkCall.callApi(
                        "https://api.learnhub.example/index.php/api/payment/f_payment",
                        "",
                        true,
                        false
                    )
                }
            }
        }
    }
}
