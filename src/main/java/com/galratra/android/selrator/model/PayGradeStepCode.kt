package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null; callers must handle either being absent.
 */
data class PayGradeStepCode(
    @field:c_2("codeValue")
    val codeValue: String? = null,

    @field:c_2("longName")
    val longName: String? = null
)
