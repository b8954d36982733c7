package com.myapp.android.home.livetest

/**
 * One test of the live tests lists. Dates are epoch seconds as strings; state "1" means this user
 * has submitted it; is_reattempt is the time until which it may be attempted again, or "0".
 */
class LiveTestData {
    /**
     * Gson builds this through its no-arg constructor, so a key the reply leaves out keeps the
     * default written here.
     */
    var id: String = ""
    var title: String = ""
    var image: String = ""
    var course_name: String = ""
    var courseId: String = ""
    var startDate: String = "0"
    var endDate: String = "0"
    var resultDate: String = ""
    var state: String = ""
    /**
     * "0" is the no-reattempt value, and also what a missing key gives.
     */
    var is_reattempt: String = "0"
    var totalQuestions: String = ""
    var submission_type: String = ""
    var payload: Payload = Payload()

    /** Where the test sits in its course, for the share link. */
    class Payload {
        var course_id: String = ""
        var topic_id: String = ""
        var tile_type: String = ""
        var tile_id: String = ""
        var revert_api: String = ""
    }
}
