package app.core.common.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ui.DebouncedClickListener
import app.ui.toast.ToastRunnable

/** Runs [action] on a click, then ignores clicks everywhere until [delayMillis] have passed. */
fun View.buttonDebouncing(delayMillis: Int, action: (View) -> Unit) {
    // Each call sets a new DebouncedClickListener, which replaces any click listener the view
    // already had.
    setOnClickListener(DebouncedClickListener(delayMillis.toLong(), action))
}

/** A short toast, posted to the main thread so it can be called from any thread. */
fun Context.toast(message: String) {
    // A new main-looper Handler is made on every call; even when called from the main thread, the
    // toast appears on a later pass of the main loop.
    Handler(Looper.getMainLooper()).post(ToastRunnable(this, message))
}
