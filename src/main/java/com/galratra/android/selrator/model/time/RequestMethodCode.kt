package com.galratra.android.selrator.model.time

import vf.c_2

/**
 * Holds just the code value, which stays null when not supplied.
 */
data class RequestMethodCode(
  @c_2("codeValue")
  val codeValue: String? = null
)
