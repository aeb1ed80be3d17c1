package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so a no-argument instance is valid.
 */
data class JobCode(
    @field:c_2("shortName")
    val shortName: String? = null,
    @field:c_2("codeValue")
    val codeValue: String? = null,
    @field:c_2("longName")
    val longName: String? = null
)
