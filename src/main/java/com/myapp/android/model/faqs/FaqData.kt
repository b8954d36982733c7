/*
 * Holds a question, its description and an expanded flag that starts false.
 */
package com.myapp.android.model.faqs

data class FaqData(
        var question: String? = null,
        var description: String? = null,

        var expanded: Boolean = false

)
