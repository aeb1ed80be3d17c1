/*
 * Gson-mapped code with its value and long name, both null when absent.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class BaseUnitCode(
    @SerializedName("codeValue")
    val codeValue: String? = null,
    @SerializedName("longName")
    val longName: String? = null
)
