/*
 * Gson-mapped minimum rate: an amount, a base multiplier, a base unit and a currency code, each
 * null when its JSON key is absent.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class MinimumRate
(


    @field:SerializedName("amountValue")
    val amountValue: Int? = null,


    @field:SerializedName("baseMultiplierValue")
    val baseMultiplierValue: Int? = null,

    @field:SerializedName("baseUnitCode")
    val baseUnitCode: BaseUnitCode? = null,


    @field:SerializedName("currencyCode")
    val currencyCode: String? = null
)
