/*
 * Gson reads the JSON key amountValue as a nullable whole number.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class AnnualBenefitBaseRate(
 @SerializedName("amountValue")
    val amountValue: Int? = null
)
