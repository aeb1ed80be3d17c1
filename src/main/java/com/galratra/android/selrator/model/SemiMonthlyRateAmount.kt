/*
 * Gson model for a semi-monthly rate: an integer amount with its currency code.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class SemiMonthlyRateAmount(
		@SerializedName("amountValue")
		val amountValue: Int? = null,
		@SerializedName("currencyCode")
		val currencyCode: String? = null
)
