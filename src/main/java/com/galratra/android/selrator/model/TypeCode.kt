/*
 * Pairs a nullable code value with its long name for Gson mapping.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class TypeCode (
    @SerializedName("codeValue")
    val codeValue: String? = null,
    @SerializedName("longName")
    val longName: String? = null
)
