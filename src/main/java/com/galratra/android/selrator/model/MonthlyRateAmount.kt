/*
 * Gson-mapped monthly amount paired with its currency code; both stay null when missing.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class MonthlyRateAmount
(


    @field:SerializedName("amountValue")
    val amountValue: Int? = null,


    @field:SerializedName("currencyCode")
    val currencyCode: String? = null
)
