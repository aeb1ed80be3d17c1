/*
 * Wraps the codeValue string of a message type, null if missing.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class MessageTypeCode(
        @SerializedName("codeValue") val codeValue: String? = null
)
