/*
 * Holds messageTxt read by Gson from JSON, which is null when the key is missing.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class UserMessage(
  @SerializedName("messageTxt")
  val messageTxt: String? = null
)
