/*
 * Shorter aliases for the debounced click and main-thread toast helpers; the click wait defaults
 * to 500 ms.
 */
package app.core.main.util

import android.content.Context
import android.view.View
import app.core.common.util.buttonDebouncing
import app.core.common.util.toast

fun View.setSafeOnClickListener(delayMillis: Int = 500, action: (View) -> Unit) = buttonDebouncing(delayMillis, action)

fun Context.showToastError(message: String) = toast(message)
