package com.myapp.android.baseClass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppState

/** What the screens of one activity share: test language and theme, wallet and notification count. */
class TestLangViewModel : ViewModel() {
    /** The language picked for a test (1 is the first language). */
    val testLangLiveData = MutableLiveData<Int>()

    /** 1 while the test screens show their dark look. */
    val wrongCount = MutableLiveData<Int>()

    /** Wallet: coins, the rupee value of a coin, the coins of one click & earn and its interval. */
    val coinCount = MutableLiveData<Double>()
    val coinRate = MutableLiveData<Double>()
    val closeAddCoins = MutableLiveData<Double>()
    val rewardIntervalMinutes = MutableLiveData<Long>()

    val notificationCount = MutableLiveData<Int>()

    /**
     * These use setValue, so call them on the main thread only.
     */
    fun setSelection(language: Int) {
        testLangLiveData.value = language
    }

    fun updateNotificationCount(count: Int) {
        notificationCount.value = count
    }

    fun updateCoins(coins: Double) {
        // AppState.coins is set first, so observers of coinCount already read the new value there.
        AppState.coins = coins
        coinCount.value = coins
    }
}
