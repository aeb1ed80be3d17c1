/*
 * Holds a job code's short name, value and long name, each nullable and filled by Gson from the
 * matching JSON key.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class JobCode(
    @field:SerializedName("shortName")
    val shortName: String? = null,
    @field:SerializedName("codeValue")
    val codeValue: String? = null,
    @field:SerializedName("longName")
    val longName: String? = null
)
