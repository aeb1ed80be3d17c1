/*
 * Gson-mapped wrapper for a worker's idValue string, null when the JSON omits it.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class WorkerID (
    @field:SerializedName("idValue") val idValue: String? = null
)
