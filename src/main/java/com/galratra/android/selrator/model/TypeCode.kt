package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are read-only and nullable, and callers treat a null codeValue as "".
 */
data class TypeCode (
    @c_2("codeValue")
    val codeValue: String? = null,
    @c_2("longName")
    val longName: String? = null
)
