package com.myapp.android.testSerise.model

/** A section of a test paper; status marks the section shown. */
class TestSection : Cloneable {
    var id: String = ""
    var name: String = ""
    var questions: List<Question> = emptyList()
    @get:JvmName("isStatus")
    var status: Boolean = false

    /**
     * Shallow copy: the copy shares the same questions list.
     */
    public override fun clone(): Any = super.clone()
}
