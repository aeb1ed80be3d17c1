/*
 * Gson-mapped short name and code value; a missing JSON key leaves its property null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class WageLawNameCode (
    @field:SerializedName("shortName") val shortName: String? = null,
    @field:SerializedName("codeValue") val codeValue: String? = null
)
