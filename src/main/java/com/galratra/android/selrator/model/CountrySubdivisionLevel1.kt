/*
 * Gson model for one subdivision entry, mapping subdivisionType, codeValue and longName to
 * nullable strings.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class CountrySubdivisionLevel1(
    @SerializedName("subdivisionType")
    val subdivisionType: String? = null,
    @SerializedName("codeValue")
    val codeValue: String? = null,
    @SerializedName("longName")
    val longName: String? = null
)
