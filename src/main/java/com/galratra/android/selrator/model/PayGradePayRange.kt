package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three rates default to null; any of them may be absent.
 */
data class PayGradePayRange(
    @field:c_2("maximumRate")
    val maximumRate: MaximumRate? = null,

    @field:c_2("minimumRate")
    val minimumRate: MinimumRate? = null,

    @field:c_2("medianRate")
    val medianRate: MedianRate? = null
)
