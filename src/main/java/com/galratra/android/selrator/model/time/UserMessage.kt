package com.galratra.android.selrator.model.time

import vf.c_2

/**
 * The message text defaults to null; guard before displaying it.
 */
data class UserMessage(
  @c_2("messageTxt")
  val messageTxt: String? = null
)
