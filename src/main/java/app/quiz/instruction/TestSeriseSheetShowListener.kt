/*
 * Opens a bottom sheet dialog fully expanded when shown, by setting the behavior state of its
 * design_bottom_sheet container.
 */
package app.quiz.instruction

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.myapp.android.R

object TestSeriseSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The dialog must be a BottomSheetDialog; if it is not, the cast throws.
        val d:BottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet:FrameLayout? = d.findViewById(R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(bottomSheet!!)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
