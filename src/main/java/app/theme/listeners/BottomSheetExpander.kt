/*
 * Makes a bottom sheet dialog open fully expanded when it is shown, by finding its
 * design_bottom_sheet frame and setting that frame's behavior state.
 */
package app.theme.listeners

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetExpander : DialogInterface.OnShowListener{
    override fun onShow(dialogInterface: DialogInterface?) {

            // The cast throws unless this listener is attached to a BottomSheetDialog.
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.myapp.android.R.id.design_bottom_sheet)!!

            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
