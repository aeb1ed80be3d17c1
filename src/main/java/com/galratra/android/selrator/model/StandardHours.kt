/*
 * Gson model pairing an optional hours quantity with its work-assignment unit code.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class StandardHours(
		@SerializedName("hoursQuantity")
		val hoursQuantity: Int? = null,
		@SerializedName("unitCode")
		val unitCode: WorkAssignmentUnitCode? = null
)
