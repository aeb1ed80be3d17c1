/*
 * Groups maximum, minimum and median rate objects read by Gson; a missing JSON key leaves that
 * rate null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class PayGradePayRange(
    @field:SerializedName("maximumRate")
    val maximumRate: MaximumRate? = null,

    @field:SerializedName("minimumRate")
    val minimumRate: MinimumRate? = null,

    @field:SerializedName("medianRate")
    val medianRate: MedianRate? = null
)
