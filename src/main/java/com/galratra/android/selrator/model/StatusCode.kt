/*
 * Gson model for a status: a code value with its long name.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class StatusCode(
	@SerializedName("codeValue")
	val codeValue: String? = null,
	@SerializedName("longName")
	val longName: String? = null
)
