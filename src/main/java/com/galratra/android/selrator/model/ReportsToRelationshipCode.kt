package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so a no-argument instance is valid.
 */
data class ReportsToRelationshipCode(
        @c_2("codeValue")
        val codeValue: String? = null,

        @c_2("longName")
        val longName: String? = null
)
