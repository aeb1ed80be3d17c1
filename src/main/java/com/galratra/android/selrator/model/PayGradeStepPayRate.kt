package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null; amountValue holds whole numbers only.
 */
data class PayGradeStepPayRate(
    @field:c_2("amountValue")
    val amountValue: Int? = null,

    @field:c_2("baseMultiplierValue")
    val baseMultiplierValue: Int? = null,

    @field:c_2("baseUnitCode")
    val baseUnitCode: BaseUnitCode? = null,

    @field:c_2("currencyCode")
    val currencyCode: String? = null
)
