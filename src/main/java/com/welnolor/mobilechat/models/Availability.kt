/*
 * Models an availability response, where Gson maps the JSON keys "Success" and "Message" onto
 * success and message, and the other properties keep their own names. equals and hashCode are
 * written out by hand over all eleven properties, matching field by field.
 */
package com.welnolor.mobilechat.models

import com.google.gson.annotations.SerializedName

data class Availability(
    val open: Boolean,
    val reason: String?,
    val publishingMessages: List<String>?,
    val closedMessage: String?,
    var queueMessage:String?,
    val waitTimeMessage:String?,
    val welcomeMessage:String?,
    var whileYouWaitMessage: String?,
    var transferMessage: String?,
    @SerializedName("Success") val success: Boolean,
    @SerializedName("Message") val message:String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other yields a null javaClass here, so the result is false.
        if (javaClass != other?.javaClass) return false

        other as Availability

        if (open != other.open) return false
        if (reason != other.reason) return false
        // Lists match only with equal elements in the same order, and null matches only null.
        if (publishingMessages != other.publishingMessages) return false
        if (closedMessage != other.closedMessage) return false
        if (queueMessage != other.queueMessage) return false
        if (waitTimeMessage != other.waitTimeMessage) return false
        if (welcomeMessage != other.welcomeMessage) return false
        if (whileYouWaitMessage != other.whileYouWaitMessage) return false
        if (transferMessage != other.transferMessage) return false
        if (success != other.success) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next hash, with null counting
        // as 0, and Int overflow wraps. For example, open true gives 1231, and a null reason then
        // gives 31 × 1231 = 38161.
        var result = open.hashCode()
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + (publishingMessages?.hashCode() ?: 0)
        result = 31 * result + (closedMessage?.hashCode() ?: 0)
        result = 31 * result + (queueMessage?.hashCode() ?: 0)
        result = 31 * result + (waitTimeMessage?.hashCode() ?: 0)
        result = 31 * result + (welcomeMessage?.hashCode() ?: 0)
        result = 31 * result + (whileYouWaitMessage?.hashCode() ?: 0)
        result = 31 * result + (transferMessage?.hashCode() ?: 0)
        result = 31 * result + success.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }
}
