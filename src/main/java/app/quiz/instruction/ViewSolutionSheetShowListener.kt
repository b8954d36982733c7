/*
 * Opens a bottom sheet dialog fully expanded as soon as it appears, by setting its
 * design_bottom_sheet container's behavior state.
 */
package app.quiz.instruction

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.myapp.android.R

object ViewSolutionSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val d:BottomSheetDialog = dialog as BottomSheetDialog
        // If that container is missing, the non-null assertion below throws.
        val bottomSheet:FrameLayout? = d.findViewById(R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(bottomSheet!!)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
