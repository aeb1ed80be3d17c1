/*
 * Describes one environment as read by Gson: its name, its API URLs, and two server URLs whose
 * JSON keys differ from the property names.
 */
package com.galratra.android

import androidx.annotation.Keep
import com.galratra.android.models.ApiUrl
import com.google.gson.annotations.SerializedName

@Keep
internal data class Endpoint(
    val envName: String,
    val apiEndpoints: ArrayList<ApiUrl>,
    @field:SerializedName(value = "serverUrl") var staticServerUrl: String,
    @field:SerializedName(value = "staticServerUrl") var staticContentServerUrl: String
)
