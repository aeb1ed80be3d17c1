package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * amountValue allows fractional amounts; every field defaults to null.
 */
data class PayPeriodRateAmount(
    @field:c_2("amountValue")
    val amountValue: Double? = null,

    @field:c_2("nameCode")
    val nameCode: NameCode? = null,

    @field:c_2("currencyCode")
    val currencyCode: String? = null
)
