package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * A missing list stays null, which is not the same as empty.
 */
data class CustomFieldGroup(
    @c_2("dateFields")
    val dateFields: List<DateFieldsItem>? = null,
    @c_2("numberFields")
    val numberFields: List<NumberFieldsItem>? = null,
    @c_2("stringFields")
    val stringFields: List<StringFieldsItem>? = null
)
