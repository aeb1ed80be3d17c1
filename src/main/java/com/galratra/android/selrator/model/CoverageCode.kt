/*
 * Gson model pairing a nullable codeValue string with its longName.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class CoverageCode(
    @SerializedName("codeValue")
    val codeValue: String? = null,
    @SerializedName("longName")
    val longName: String? = null
)
