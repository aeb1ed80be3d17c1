/*
 * Gson model for one date-valued custom field: an item ID, a NameCode and the date kept as a
 * string.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class DateFieldsItem(
    @SerializedName("itemID")
    val itemID: String? = null,
    @SerializedName("nameCode")
    val nameCode: NameCode? = null,
    @SerializedName("dateValue")
    val dateValue: String? = null
)
