package com.myapp.android.testSerise.model

/** A test paper: its settings, sections and questions (questionsHindi in the same order). */
class Data {
    var testBasic: TestBasic = TestBasic()
    var testSections: List<TestSection> = emptyList()
    var questions: List<Question> = emptyList()
    /**
     * Parallel to questions: index i is the same question in Hindi.
     */
    var questionsHindi: List<Question> = emptyList()
}
