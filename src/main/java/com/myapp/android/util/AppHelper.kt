package com.myapp.android.util

import android.content.Context
import android.view.View
import app.core.common.util.buttonDebouncing
import app.core.common.util.toast
import app.util.handleApiError

/** The app's message, session-dialog and click helpers under the names the subjective test screens use. */
object AppHelper {
    fun showMessage(context: Context?, message: String) {
        // A null context shows nothing.
        context?.toast(message)
    }

    fun showDialog(context: Context, authCode: String, message: String, finish: Boolean) =
        handleApiError(context, authCode, message, finish)

    /**
     * Unlike isNullOrEmptyWithNullString, this treats blank text and the text "null" as present.
     */
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun setSafeClickListener(view: View, delayMillis: Int, action: () -> Unit) =
        view.buttonDebouncing(delayMillis) { action() }
}
