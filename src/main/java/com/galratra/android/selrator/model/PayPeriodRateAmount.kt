/*
 * Gson model of a pay period amount: a decimal value, a name code object and a currency string,
 * all nullable.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class PayPeriodRateAmount(
    @field:SerializedName("amountValue")
    val amountValue: Double? = null,

    @field:SerializedName("nameCode")
    val nameCode: NameCode? = null,

    @field:SerializedName("currencyCode")
    val currencyCode: String? = null
)
