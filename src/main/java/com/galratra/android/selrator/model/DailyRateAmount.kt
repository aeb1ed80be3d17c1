/*
 * Gson model for a daily rate: a nullable Double amount with its currency code string.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class DailyRateAmount(
    @SerializedName("amountValue")
    val amountValue: Double? = null,
    @SerializedName("currencyCode")
    val currencyCode: String? = null
)
