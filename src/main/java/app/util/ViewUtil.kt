package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.buttonDebouncing
import app.core.common.util.toast
import app.ui.toast.ScrollPaginationListener
import com.google.android.material.snackbar.Snackbar
import com.myapp.android.R
import com.myapp.android.utils.isNullOrEmptyWithNullString

@JvmOverloads
fun View.singleClick(delayMillis: Long = 500L, action: (View) -> Unit) = buttonDebouncing(delayMillis.toInt(), action)

fun View.setOnDebouncedClickListener(delayMillis: Long = 500L, action: (View) -> Unit) = buttonDebouncing(delayMillis.toInt(), action)

fun Activity.showSnackbarError(message: String) {
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
}

/** Calls [onLoadMore] when a downward scroll brings the list's last item into view. */
@JvmOverloads
fun addLoadMoreListener(recyclerView: RecyclerView, onLoadMore: () -> Unit, onError: ((String) -> Unit)? = null) {
    // onError is passed to the listener as given and is null by default.
    recyclerView.addOnScrollListener(ScrollPaginationListener(recyclerView, onLoadMore, onError))
}

/**
 * A failed reply: without an auth code its message is shown; with one (the session is no longer
 * valid) an alert shows the message and its OK signs the user out and restarts the app at its
 * launcher, closing [context] first when [finish] is set.
 */
fun handleApiError(context: Context?, authCode: String?, message: String?, finish: Boolean) {
    // With no context, nothing is shown at all.
    if (context == null) return
    // With no auth code, only a toast is shown and the user stays signed in. A null message shows
    // nothing.
    if (isNullOrEmptyWithNullString(authCode)) {
        message?.let { context.toast(it) }
        return
    }
    // The alert can't be cancelled, so OK is the only way out and the user is always signed out.
    AlertDialog.Builder(context)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(R.string.ok) { _, _ ->
            PreferencesHelper.getInstance().editor.remove("jwt").remove("user_logged_in").commit()
            // The calling activity finishes before the restart, and only when finish is set.
            if (finish && context is Activity) context.finish()
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                // NEW_TASK allows a start from a non-activity context. CLEAR_TASK drops the old
                // back stack, so no screen of the old session remains.
                context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
        .show()
}
