/*
 * Gson-mapped pair of a code value and long name, either null if absent.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class PayCycleCode(
    @field:SerializedName("codeValue")
    val codeValue: String? = null,

    @field:SerializedName("longName")
    val longName: String? = null
)
