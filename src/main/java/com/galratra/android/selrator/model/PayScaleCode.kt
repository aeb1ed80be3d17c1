package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so either may be missing.
 */
data class PayScaleCode(
    @field:c_2("codeValue")
    val codeValue: String? = null,

    @field:c_2("longName")
    val longName: String? = null
)
