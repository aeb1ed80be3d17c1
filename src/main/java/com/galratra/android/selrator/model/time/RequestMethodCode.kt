package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds just the code value, which stays null when not supplied.
 */
data class RequestMethodCode(
  @c_2("codeValue")
  val codeValue: String? = null
)
