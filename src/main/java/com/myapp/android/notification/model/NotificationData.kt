package com.myapp.android.notification.model

import com.google.gson.annotations.SerializedName

/**
 * One notification of notification/get_notifications. view_state "0" is unread; action_element
 * names what a tap opens (see NotificationClickAction), with its target in action_element_id or
 * extra; created is in seconds.
 */
data class NotificationData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("view_state") var viewState: String? = null,
    @SerializedName("action_element") val actionElement: String? = null,
    @SerializedName("action_element_id") val actionElementId: String? = null,
    @SerializedName("created") val created: String? = null,
    @SerializedName("extra") val extra: Extra? = null
) {
    /**
     * Every field defaults to null, so a key the server leaves out stays null.
     */
    data class Extra(
        @SerializedName("tiletype") val tiletype: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("url") val url: String? = null
    )
}
