/*
 * Gson maps an assignment's status, reason and effective date from JSON; the date is kept as raw
 * text.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class AssignmentStatus(

	@field:SerializedName("reasonCode")
	val reasonCode: ReasonCode? = null,

	@field:SerializedName("effectiveDate")
	val effectiveDate: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: StatusCode? = null
)
