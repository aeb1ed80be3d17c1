/*
 * Gson-mapped officer type: a code value and its long name, both nullable.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class OfficerTypeCode
(


    @field:SerializedName("codeValue")
    val codeValue: String? = null,


    @field:SerializedName("longName")
    val longName: String? = null
)
