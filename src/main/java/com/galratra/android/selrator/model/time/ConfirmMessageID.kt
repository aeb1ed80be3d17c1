/*
 * Carries an ID value with its scheme and agency names, read by Gson; any absent key stays null.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class ConfirmMessageID(
        @SerializedName("schemeName") val schemeName: String? = null,
        @SerializedName("idValue") val idValue: String? = null,
        @SerializedName("schemeAgencyName") val schemeAgencyName: String? = null
)
