/*
 * Gson maps the JSON keys nameCode and typeCode onto two nullable read-only fields.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class AssignedOrganizationalUnitsItem(
    @SerializedName("nameCode")
    val nameCode: NameCode? = null,
    @SerializedName("typeCode")
    val typeCode: TypeCode? = null
)
