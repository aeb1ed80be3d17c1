/*
 * Holds a chat queue's open state and display messages as read from JSON through Gson, and turns
 * them into an Availability via convertToAvailability.
 */
package com.welnolor.mobilechat.models

import com.google.gson.annotations.SerializedName

data class QueueStats(
    @SerializedName("open")
    val open: Boolean = false,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("publishingMessages")
    val publishingMessages: List<String>? = null,
    @SerializedName("closedMessage")
    val closedMessage: String? = null,
    @SerializedName("queueMessage")
    val queueMessage: String? = null,
    @SerializedName("waitTimeMessage")
    val waitTimeMessage: String? = null,
    @SerializedName("welcomeMessage")
    val welcomeMessage: String? = null,
    @SerializedName("depId")
    val depId: String? = null,
    val CHAT_TARGET_QUEUE: String? = null,
    @SerializedName("Success")
    val success: Boolean? = null,
    @SerializedName("Message")
    val message: String? = null,

    ) {
    /**
     * reason is carried over as reason, and a null success becomes false.
     */
    fun convertToAvailability(): Availability {
        // whileYouWaitMessage and transferMessage are always null here. depId and CHAT_TARGET_QUEUE are not
        // copied into the result.
        return Availability(
            open = this.open,
            reason = this.reason,
            publishingMessages = this.publishingMessages,
            closedMessage = this.closedMessage,
            queueMessage = this.queueMessage,
            waitTimeMessage = this.waitTimeMessage,
            welcomeMessage = this.welcomeMessage,
            whileYouWaitMessage = null,
            transferMessage = null,
            success = this.success ?: false,
            message = this.message,
        )
    }
}
