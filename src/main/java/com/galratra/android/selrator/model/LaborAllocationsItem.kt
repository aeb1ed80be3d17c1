package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so the dependent type code and name may be absent.
 */
data class LaborAllocationsItem(
	@field:c_2("allocationTypeCode")
	val allocationTypeCode: String? = null,
	@field:c_2("listItems")
	val listItems: List<LaborAllocationListItem>? = null,
	@field:c_2("dependentAllocationTypeCode")
	val dependentAllocationTypeCode: String? = null,
	@field:c_2("allocationTypeName")
	val allocationTypeName: String? = null,
	@field:c_2("dependentAllocationTypeName")
	val dependentAllocationTypeName: String? = null
)
