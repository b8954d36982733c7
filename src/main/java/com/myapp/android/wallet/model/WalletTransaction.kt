package com.myapp.android.wallet.model

/** One reward transaction of user_reward/get_reward_transaction: coins earned (+) or spent (-). */
data class WalletTransaction(
    val id: String? = null,
    val title: String? = null,
    val coins: String? = null,
    val creation_time: String? = null
)
