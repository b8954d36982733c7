package com.myapp.android.testSerise.model

/**
 * A test paper's settings. langId lists the paper's languages ("1" English, "2" Hindi);
 * timeRemaining is the running countdown in milliseconds.
 */
class TestBasic {
    var testSeriesName: String = ""
    var langId: List<String>? = null
    var timeInMins: String? = null
    /**
     * Milliseconds, unlike timeInMins: 30 minutes is 1,800,000.
     */
    var timeRemaining: Long = 0
    var font_setting: TestFontSetting? = null

    /** How question and option HTML is shown. */
    class TestFontSetting {
        var font_size: String = ""
    }
}
