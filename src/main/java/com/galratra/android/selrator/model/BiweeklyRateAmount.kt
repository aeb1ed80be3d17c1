package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Amount and currency are independent; either may be null alone.
 */
data class BiweeklyRateAmount(
    @c_2("amountValue")
    val amountValue: Double? = null,
    @c_2("currencyCode")
    val currencyCode: String? = null
)
