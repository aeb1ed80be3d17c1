/*
 * Gson reads the JSON codeValue key into this holder, leaving it null when the key is absent.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class RequestMethodCode(
  @SerializedName("codeValue")
  val codeValue: String? = null
)
