/*
 * Holds one list entry's code and name plus a list of strings under dependentCodes, each nullable
 * and filled by Gson.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class LaborAllocationListItem(
    @field:SerializedName("code")
    val code: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("dependentCodes")
    val dependentCodes: List<String>? = null
)
