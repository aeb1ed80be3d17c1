/*
 * Gson-mapped classification code value and long name, each null if the JSON lacks it.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class ClassificationCode(
    @SerializedName("codeValue")
    val codeValue: String? = null,
    @SerializedName("longName")
    val longName: String? = null
)
