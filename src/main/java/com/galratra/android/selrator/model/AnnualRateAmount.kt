/*
 * Gson fills an amount and its currency code from JSON, and either one may be null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class AnnualRateAmount(
 @SerializedName("amountValue")
    val amountValue: Int? = null,
 @SerializedName("currencyCode")
    val currencyCode: String? = null
)
