/*
 * Gson-mapped biweekly pay amount with its currency code; either is null when absent.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class BiweeklyRateAmount(
    @SerializedName("amountValue")
    val amountValue: Double? = null,
    @SerializedName("currencyCode")
    val currencyCode: String? = null
)
