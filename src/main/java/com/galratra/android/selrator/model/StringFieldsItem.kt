/*
 * Gson model for one string field: its item ID, string value and name code.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class StringFieldsItem(
		@SerializedName("itemID")
		val itemID: String? = null,
		@SerializedName("stringValue")
		val stringValue: String? = null,
		@SerializedName("nameCode")
		val nameCode: NameCode? = null
)
