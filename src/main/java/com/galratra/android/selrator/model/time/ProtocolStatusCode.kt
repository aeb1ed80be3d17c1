/*
 * Wraps the protocol status codeValue string; null if JSON omits it.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class ProtocolStatusCode(
        @SerializedName("codeValue") val codeValue: String? = null
)
