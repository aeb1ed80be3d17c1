/*
 * Gson maps a work location's address and nameCode JSON objects onto these nullable fields.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class HomeWorkLocation(
    @field:SerializedName("address")
    val address: WorkAssignment_Address? = null,

    @field:SerializedName("nameCode")
    val nameCode: NameCode? = null
)
