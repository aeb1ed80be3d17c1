package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable with null defaults, so an instance needs no arguments.
 */
data class SemiMonthlyRateAmount(
		@c_2("amountValue")
		val amountValue: Int? = null,
		@c_2("currencyCode")
		val currencyCode: String? = null
)
