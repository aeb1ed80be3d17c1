/*
 * Gson maps the JSON keys codeValue and longName onto these two nullable fields.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class GeographicPayDifferentialCode(
    @field:SerializedName("codeValue")
    val codeValue: String? = null,

    @field:SerializedName("longName")
    val longName: String? = null
)
