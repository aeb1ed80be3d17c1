/*
 * Gson-mapped code value and long name for a work assignment unit; each may be null.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class WorkAssignmentUnitCode (
    @field:SerializedName("codeValue") val codeValue: String? = null,
    @field:SerializedName("longName") val longName: String? = null
)
