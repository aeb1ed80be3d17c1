package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so callers must handle each being absent.
 */
data class AssignedWorkLocationsItem(

	@field:c_2("address")
	val address: WorkAssignment_Address? = null,

	@field:c_2("nameCode")
	val nameCode: NameCode? = null
)
