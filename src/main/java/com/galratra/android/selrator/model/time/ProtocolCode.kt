/*
 * Wraps a protocol codeValue string; absent in JSON means null.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class ProtocolCode(
        @SerializedName("codeValue") val codeValue: String? = null
)
