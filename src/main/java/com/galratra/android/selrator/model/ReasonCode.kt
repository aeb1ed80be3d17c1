/*
 * A Gson-mapped pair: a reason's code value and its long name.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class ReasonCode(
    @SerializedName("codeValue")
    val codeValue: String? = null,
    @SerializedName("longName")
    val longName: String? = null
)
