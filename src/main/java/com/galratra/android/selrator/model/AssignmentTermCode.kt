/*
 * Gson maps a term's code value and long name; absent JSON keys stay null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class AssignmentTermCode(

	@field:SerializedName("codeValue")
	val codeValue: String? = null,

	@field:SerializedName("longName")
	val longName: String? = null
)
