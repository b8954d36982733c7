package com.myapp.android.home.livetest

/** One page of the live tests list (course/get_live_tests, course/get_suggested_tests). */
class LiveTest {
    /**
     * Stays null when the reply omits data; readers take orEmpty().
     */
    var data: List<LiveTestData>? = null
}
