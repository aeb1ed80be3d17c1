package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * effectiveDate stays a raw string; any of the three fields may be null.
 */
data class AssignmentStatus(

	@field:c_2("reasonCode")
	val reasonCode: ReasonCode? = null,

	@field:c_2("effectiveDate")
	val effectiveDate: String? = null,

	@field:c_2("statusCode")
	val statusCode: StatusCode? = null
)
