/*
 * Gson-mapped numeric field identified by itemID, labelled by a NameCode, holding an integer
 * numberValue that may be null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class NumberFieldsItem
(


    @field:SerializedName("itemID")
    val itemID: String? = null,

    @field:SerializedName("nameCode")
    val nameCode: NameCode? = null,


    @field:SerializedName("numberValue")
    val numberValue: Int? = null
)
