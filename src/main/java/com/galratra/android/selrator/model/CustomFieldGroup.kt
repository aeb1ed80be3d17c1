/*
 * Gson model grouping custom fields by value type into three nullable lists of date, number and
 * string items.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class CustomFieldGroup(
    @SerializedName("dateFields")
    val dateFields: List<DateFieldsItem>? = null,
    @SerializedName("numberFields")
    val numberFields: List<NumberFieldsItem>? = null,
    @SerializedName("stringFields")
    val stringFields: List<StringFieldsItem>? = null
)
