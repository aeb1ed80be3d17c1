/*
 * Gson maps the JSON keys itemID, rate and typeCode onto these read-only fields, and absent keys
 * leave them null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class AdditionalRemunerationsItem(
    @SerializedName("itemID")
    val itemID: String? = null,
    @SerializedName("rate")
    val rate: Rate? = null,
    @SerializedName("typeCode")
    val typeCode: TypeCode? = null
)
