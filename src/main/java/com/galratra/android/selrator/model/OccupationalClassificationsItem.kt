/*
 * Gson-mapped classification entry joining an itemID, a ClassificationCode and a NameCode label;
 * every property is nullable and defaults to null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class OccupationalClassificationsItem
(


    @field:SerializedName("itemID")
    val itemID: String? = null,


    @field:SerializedName("classificationCode")
    val classificationCode: ClassificationCode? = null,


    @field:SerializedName("nameCode")
    val nameCode: NameCode? = null
)
