package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so read each with a null check.
 */
data class AssignmentTermCode(

	@field:c_2("codeValue")
	val codeValue: String? = null,

	@field:c_2("longName")
	val longName: String? = null
)
