package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable with null defaults, so an instance needs no arguments.
 */
data class StandardHours(
		@c_2("hoursQuantity")
		val hoursQuantity: Int? = null,
		@c_2("unitCode")
		val unitCode: WorkAssignmentUnitCode? = null
)
