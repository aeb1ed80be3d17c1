package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * dateValue is kept as a String; nothing here parses or checks its format.
 */
data class DateFieldsItem(
    @c_2("itemID")
    val itemID: String? = null,
    @c_2("nameCode")
    val nameCode: NameCode? = null,
    @c_2("dateValue")
    val dateValue: String? = null
)
