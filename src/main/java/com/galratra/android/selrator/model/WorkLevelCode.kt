/*
 * Gson-mapped work level code value and long name, either of which may be null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class WorkLevelCode (
    @field:SerializedName("codeValue") val codeValue: String? = null,
    @field:SerializedName("longName") val longName: String? = null
)
