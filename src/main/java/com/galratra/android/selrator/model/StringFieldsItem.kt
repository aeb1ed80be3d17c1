package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable with null defaults, so an instance needs no arguments.
 */
data class StringFieldsItem(
		@c_2("itemID")
		val itemID: String? = null,
		@c_2("stringValue")
		val stringValue: String? = null,
		@c_2("nameCode")
		val nameCode: NameCode? = null
)
