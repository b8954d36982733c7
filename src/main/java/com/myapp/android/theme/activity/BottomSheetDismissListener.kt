/*
 * Click handler that closes the given bottom sheet by dismissing, then cancelling it.
 */
package com.myapp.android.theme.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDismissListener(private val dialog: BottomSheetDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        dialog.cancel()
    }
}
