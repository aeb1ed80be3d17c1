/*
 * Gson binds one organizational unit's nameCode and typeCode objects from JSON into these nullable
 * fields.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class HomeOrganizationalUnitsItem(
    @field:SerializedName("nameCode")
    val nameCode: NameCode? = null,

    @field:SerializedName("typeCode")
    val typeCode: TypeCode? = null
)
