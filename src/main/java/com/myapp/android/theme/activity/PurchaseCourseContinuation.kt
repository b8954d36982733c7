package com.myapp.android.theme.activity

import kotlinx.coroutines.CoroutineScope

// Shows the result dialog after a course purchase
class PurchaseCourseContinuation(private val activity: SubCatActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the payment id (postTransactionId) when the continuation runs, not when it was built, so the latest value
        // is used.
        activity.showPaymentResult(true, activity.postTransactionId, "Purchase_Course", activity)
    }
}
