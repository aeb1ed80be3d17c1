package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so any may be missing.
 */
data class CountrySubdivisionLevel1(
    @c_2("subdivisionType")
    val subdivisionType: String? = null,
    @c_2("codeValue")
    val codeValue: String? = null,
    @c_2("longName")
    val longName: String? = null
)
