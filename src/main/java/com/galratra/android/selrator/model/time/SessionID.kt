/*
 * Gson maps schemeName, idValue and schemeAgencyName from JSON into this holder; each stays null
 * when its key is absent.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class SessionID(
  @SerializedName("schemeName")
  val schemeName: String? = null,
  @SerializedName("idValue")
  val idValue: String? = null,
  @SerializedName("schemeAgencyName")
  val schemeAgencyName: String? = null
)
