/*
 * Gson-mapped code value with short and long display names, used by other model items as their
 * nameCode.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class NameCode
(

    @field:SerializedName("shortName")
    val shortName: String? = null,

    @field:SerializedName("codeValue")
    val codeValue: String? = null,

    @field:SerializedName("longName")
    val longName: String? = null
)
