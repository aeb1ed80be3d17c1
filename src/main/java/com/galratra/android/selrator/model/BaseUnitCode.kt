package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so an empty instance is valid.
 */
data class BaseUnitCode(
    @c_2("codeValue")
    val codeValue: String? = null,
    @c_2("longName")
    val longName: String? = null
)
