/*
 * Gson maps a name object's familyName1, givenName and formattedName keys. Any key absent from the
 * JSON leaves its field null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class ReportsToWorkerName(
        @SerializedName("familyName1")
        val familyName1: String? = null,

        @SerializedName("givenName")
        val givenName: String? = null,

        @SerializedName("formattedName")
        val formattedName: String? = null
)
