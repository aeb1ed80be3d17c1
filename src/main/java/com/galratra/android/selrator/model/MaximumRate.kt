package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property defaults to null, so an instance can be built with no arguments.
 */
data class MaximumRate(
    @field:c_2("amountValue")
    val amountValue: Int? = null,

    @field:c_2("baseMultiplierValue")
    val baseMultiplierValue: Int? = null,

    @field:c_2("baseUnitCode")
    val baseUnitCode: BaseUnitCode? = null,

    @field:c_2("currencyCode")
    val currencyCode: String? = null
)
