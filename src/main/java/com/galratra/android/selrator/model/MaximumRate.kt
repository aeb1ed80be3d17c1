/*
 * Gson-mapped upper rate: an amount with a base multiplier, a base unit and a currency code; any
 * field absent from the JSON stays null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class MaximumRate(
    @field:SerializedName("amountValue")
    val amountValue: Int? = null,

    @field:SerializedName("baseMultiplierValue")
    val baseMultiplierValue: Int? = null,

    @field:SerializedName("baseUnitCode")
    val baseUnitCode: BaseUnitCode? = null,

    @field:SerializedName("currencyCode")
    val currencyCode: String? = null
)
