package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so callers must null-check each one.
 */
data class RequestLink(
  @c_2("method")
  val method: String? = null,
  @c_2("rel")
  val rel: String? = null,
  @c_2("href")
  val href: String? = null
)
