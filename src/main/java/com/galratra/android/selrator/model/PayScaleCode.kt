/*
 * Code value and long name pair filled by Gson, both optional.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class PayScaleCode(
    @field:SerializedName("codeValue")
    val codeValue: String? = null,

    @field:SerializedName("longName")
    val longName: String? = null
)
