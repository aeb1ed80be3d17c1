/*
 * Holds a confirm message read from JSON by Gson, each field bound to the key named in its
 * annotation, with nested codes and IDs as their own classes.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an absent key leaves it null; both date-times stay as unparsed
 * strings.
 */
data class ConfirmMessage(
        @SerializedName("requestLink") val requestLink: RequestLink? = null,
        @SerializedName("confirmMessageID") val confirmMessageID: ConfirmMessageID? = null,
        @SerializedName("requestETag") val requestETag: String? = null,
        @SerializedName("protocolCode") val protocolCode: ProtocolCode? = null,
        @SerializedName("requestStatusCode") val requestStatusCode: RequestStatusCode? = null,
        @SerializedName("requestMethodCode") val requestMethodCode: RequestMethodCode? = null,
        @SerializedName("protocolStatusCode") val protocolStatusCode: ProtocolStatusCode? = null,
        @SerializedName("sessionID") val sessionID: SessionID? = null,
        @SerializedName("requestReceiptDateTime") val requestReceiptDateTime: String? = null,
        @SerializedName("createDateTime") val createDateTime: String? = null,
        @SerializedName("resourceMessages") val resourceMessages: List<ResourceMessagesItem>? = null
)
