/*
 * Gson-mapped reply to a help-desk query. id is fixed, while text, type and createDate can change
 * after parsing.
 */
package com.myapp.android.helpDesk.model

import com.google.gson.annotations.SerializedName

data class HelpDeskReply(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("create_date") var createDate: String? = null
)
