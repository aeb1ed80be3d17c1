package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Same shape as BaseUnitCode but a separate type; equality compares both fields.
 */
data class ClassificationCode(
    @c_2("codeValue")
    val codeValue: String? = null,
    @c_2("longName")
    val longName: String? = null
)
