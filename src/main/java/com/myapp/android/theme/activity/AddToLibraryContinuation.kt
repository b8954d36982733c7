package com.myapp.android.theme.activity

import kotlinx.coroutines.CoroutineScope

// Shows the result dialog after a course was added to the library
class AddToLibraryContinuation(private val activity: SubCatActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The "0" payment id stands for no payment here, since adding to the library involves no
     * purchase.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showPaymentResult(true, "0", "add_to_library", activity)
    }
}
