/*
 * A Gson-mapped rate: amount, base unit, unit and currency code, each nullable and defaulting to
 * null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class Rate(
    @SerializedName("amountValue")
    val amountValue: Double? = null,
    @SerializedName("baseUnitCode")
    val baseUnitCode: BaseUnitCode? = null,
    @SerializedName("unitCode")
    val unitCode: WorkAssignmentUnitCode? = null,
    @SerializedName("currencyCode")
    val currencyCode: String? = null
)
