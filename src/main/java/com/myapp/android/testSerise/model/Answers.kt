package com.myapp.android.testSerise.model

/** One question's answer as test/save_test receives it: a "1"/"0" flag per option. */
class Answers {
    var config_id: String = ""
    var section_id: String = ""
    var index: String = ""
    var state: String = ""
    var is_bookmarked: String = ""
    var on_screen: String = ""
    /**
     * One "1" or "0" per option, in option order. Empty until filled.
     */
    var answers: MutableList<String> = mutableListOf()
}
