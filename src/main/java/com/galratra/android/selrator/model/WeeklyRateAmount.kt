/*
 * Gson-mapped weekly amount, read as a Double, with its currency code; both may be null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class WeeklyRateAmount (
    @field:SerializedName("amountValue") val amountValue: Double? = null,
    @field:SerializedName("currencyCode") val currencyCode: String? = null
)
