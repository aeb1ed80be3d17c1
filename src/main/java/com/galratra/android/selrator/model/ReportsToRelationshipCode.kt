/*
 * Gson maps a code object's codeValue and longName keys, leaving either null when missing.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class ReportsToRelationshipCode(
        @SerializedName("codeValue")
        val codeValue: String? = null,

        @SerializedName("longName")
        val longName: String? = null
)
