/*
 * Callback that only dismisses the given dialog when invoked.
 */
package com.myapp.android.theme.activity

import android.app.Dialog

class DialogDismissAction(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
