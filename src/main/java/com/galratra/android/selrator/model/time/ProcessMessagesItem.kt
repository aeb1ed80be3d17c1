/*
 * Groups a user message, a message type code and a developer message for one entry; Gson leaves
 * absent parts null.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class ProcessMessagesItem(
        @SerializedName("userMessage") val userMessage: UserMessage? = null,
        @SerializedName("messageTypeCode") val messageTypeCode: MessageTypeCode? = null,
        @SerializedName("developerMessage") val developerMessage: DeveloperMessage? = null
)
