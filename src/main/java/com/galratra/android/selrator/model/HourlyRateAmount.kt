/*
 * Gson maps an hourly rate's numeric amountValue and its currencyCode string onto these nullable
 * fields.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class HourlyRateAmount(
    @field:SerializedName("amountValue")
    val amountValue: Double? = null,

    @field:SerializedName("currencyCode")
    val currencyCode: String? = null
)
