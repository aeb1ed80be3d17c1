/*
 * Gson model of a step pay rate: whole-number amount and multiplier, a unit code object and a
 * currency string, all nullable.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class PayGradeStepPayRate(
    @field:SerializedName("amountValue")
    val amountValue: Int? = null,

    @field:SerializedName("baseMultiplierValue")
    val baseMultiplierValue: Int? = null,

    @field:SerializedName("baseUnitCode")
    val baseUnitCode: BaseUnitCode? = null,

    @field:SerializedName("currencyCode")
    val currencyCode: String? = null
)
