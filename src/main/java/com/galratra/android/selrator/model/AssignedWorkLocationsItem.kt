/*
 * Gson fills this from JSON; an absent address or nameCode key leaves that field null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class AssignedWorkLocationsItem(

	@field:SerializedName("address")
	val address: WorkAssignment_Address? = null,

	@field:SerializedName("nameCode")
	val nameCode: NameCode? = null
)
