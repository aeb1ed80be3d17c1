/*
 * Optionally holds a ValueOfVariable, read from the JSON key ValueOfVariable; null when absent.
 */
package com.galratra.android.models.journey

import com.google.gson.annotations.SerializedName

data class ParametersPropertyPath(
    @SerializedName("ValueOfVariable")
    var valueOfVariable: ValueOfVariable? = null
)
