package com.welnolor.mobilechat.models

import com.google.gson.annotations.SerializedName as c_2

data class QueueStats(
    @c_2("open")
    val open: Boolean = false,
    @c_2("reason")
    val reason: String? = null,
    @c_2("publishingMessages")
    val publishingMessages: List<String>? = null,
    @c_2("closedMessage")
    val closedMessage: String? = null,
    @c_2("queueMessage")
    val queueMessage: String? = null,
    @c_2("waitTimeMessage")
    val waitTimeMessage: String? = null,
    @c_2("welcomeMessage")
    val welcomeMessage: String? = null,
    @c_2("depId")
    val depId: String? = null,
    val CHAT_TARGET_QUEUE: String? = null,
    @c_2("Success")
    val success: Boolean? = null,
    @c_2("Message")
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
