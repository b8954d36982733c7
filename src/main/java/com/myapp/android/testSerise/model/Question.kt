package com.myapp.android.testSerise.model

import app.quiz.model.QuestionOption

/**
 * One question of a test paper. questionType is "SC" (one answer) or "MC" (several);
 * myAppAnswer is "" (not visited), "1" (marked for review), "2" (answered), "3" (unanswered) or
 * "4" (answered and marked).
 */
class Question : Cloneable {
    var id: String = ""
    var sectionId: String = ""
    var configId: String = ""
    var questionType: String = ""
    var question: String = ""
    var questionHindi: String = ""
    var questionLang: Int = 1
    var option1: String? = null
    var option2: String? = null
    var option3: String? = null
    var option4: String? = null
    var option5: String? = null
    var option6: String? = null
    var option7: String? = null
    var option8: String? = null
    var optionList: MutableList<QuestionOption> = mutableListOf()
    var myAppAnswer: String? = ""
    var isActiveStatus: Boolean = false
    var totalTimeSpent: Int = 0

    /**
     * Shallow copy: optionList and the other references are shared, so editing the copy's options
     * changes the original too.
     */
    public override fun clone(): Any = super.clone()
}
