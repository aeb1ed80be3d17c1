/*
 * Wraps one JSON codeValue string, null when the key is absent.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class DeveloperMessage(
        @SerializedName("codeValue") val codeValue: String? = null
)
