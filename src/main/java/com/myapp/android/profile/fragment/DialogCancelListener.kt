package com.myapp.android.profile.fragment

import android.app.Dialog
import android.view.View

/**
 * Click action used through singleClick to cancel the dialog; a null dialog throws on click.
 */
class DialogCancelListener(val dialog: Dialog?) : (View) -> Unit{
    override fun invoke(view: View) {
        this.dialog!!.cancel()
    }

}
