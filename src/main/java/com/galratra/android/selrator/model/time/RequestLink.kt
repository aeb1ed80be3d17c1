/*
 * Gson fills method, rel and href from the matching JSON keys; any key that is missing stays null.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class RequestLink(
  @SerializedName("method")
  val method: String? = null,
  @SerializedName("rel")
  val rel: String? = null,
  @SerializedName("href")
  val href: String? = null
)
