package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All name parts default to null and are independent of each other.
 */
data class ReportsToWorkerName(
        @c_2("familyName1")
        val familyName1: String? = null,

        @c_2("givenName")
        val givenName: String? = null,

        @c_2("formattedName")
        val formattedName: String? = null
)
