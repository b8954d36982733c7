package com.myapp.android.testSerise.model

/** The reply of test/get_test_data. */
class TestseriesBase {
    /**
     * A reply without data leaves an empty paper here rather than null.
     */
    var data: Data = Data()
}
