package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are optional, and data-class equality compares all three together.
 */
data class SessionID(
  @c_2("schemeName")
  val schemeName: String? = null,
  @c_2("idValue")
  val idValue: String? = null,
  @c_2("schemeAgencyName")
  val schemeAgencyName: String? = null
)
