package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Amount and currency are separate and both nullable; either may be absent.
 */
data class DailyRateAmount(
    @c_2("amountValue")
    val amountValue: Double? = null,
    @c_2("currencyCode")
    val currencyCode: String? = null
)
