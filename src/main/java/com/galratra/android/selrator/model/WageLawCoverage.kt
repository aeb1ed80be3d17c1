/*
 * Gson-mapped pairing of a wage law name code with a coverage code; both may be null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class WageLawCoverage (
    @field:SerializedName("wageLawNameCode") val wageLawNameCode: WageLawNameCode? = null,
    @field:SerializedName("coverageCode") val coverageCode: CoverageCode? = null
)
