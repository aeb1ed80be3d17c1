package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, dependentCodes included.
 */
data class LaborAllocationListItem(
    @field:c_2("code")
    val code: String? = null,
    @field:c_2("name")
    val name: String? = null,
    @field:c_2("dependentCodes")
    val dependentCodes: List<String>? = null
)
