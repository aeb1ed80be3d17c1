/*
 * Groups the list entries of one allocation type with that type's code and name, plus the values
 * under the dependent-type keys; Gson fills each nullable field from its annotated key.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class LaborAllocationsItem(
	@field:SerializedName("allocationTypeCode")
	val allocationTypeCode: String? = null,
	@field:SerializedName("listItems")
	val listItems: List<LaborAllocationListItem>? = null,
	@field:SerializedName("dependentAllocationTypeCode")
	val dependentAllocationTypeCode: String? = null,
	@field:SerializedName("allocationTypeName")
	val allocationTypeName: String? = null,
	@field:SerializedName("dependentAllocationTypeName")
	val dependentAllocationTypeName: String? = null
)
