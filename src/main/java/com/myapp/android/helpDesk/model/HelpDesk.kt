/*
 * Gson-mapped help-desk query record. Each property binds to the snake_case JSON key in its
 * @SerializedName. All values, ids and dates included, are nullable strings that default to null,
 * so callers must null-check and parse them.
 */
package com.myapp.android.helpDesk.model

import com.google.gson.annotations.SerializedName

data class HelpDesk(
    @SerializedName("course_id") val courseId: String? = null,
    @SerializedName("close_date") val closeDate: String? = null,
    @SerializedName("file") val file: String? = null,
    @SerializedName("query_id") val queryId: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("closed_by") val closedBy: String? = null
)
