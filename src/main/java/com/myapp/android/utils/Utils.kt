package com.myapp.android.utils

import android.content.Context
import android.view.View
import app.core.common.util.buttonDebouncing
import app.core.common.util.toast as showToast
import app.util.handleApiError

fun View.clickThrottle(action: (View) -> Unit) = buttonDebouncing(500, action)

/**
 * The library toast is imported as showToast, so this extension calls it instead of recursing into
 * itself.
 */
fun Context.toast(message: String) = showToast(message)

/** True for a missing text, an empty one, or the text "null" that JSON gives for a null. */
fun isNullOrEmptyWithNullString(text: String?): Boolean = text.isNullOrBlank() || text == "null"

fun showLogoutAlert(context: Context?, authCode: String, message: String, finish: Boolean) =
    handleApiError(context, authCode, message, finish)
