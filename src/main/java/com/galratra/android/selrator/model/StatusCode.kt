package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable with null defaults, so an instance needs no arguments.
 */
data class StatusCode(
	@c_2("codeValue")
	val codeValue: String? = null,
	@c_2("longName")
	val longName: String? = null
)
