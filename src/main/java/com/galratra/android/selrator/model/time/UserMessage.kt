package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName as c_2

/**
 * The message text defaults to null; guard before displaying it.
 */
data class UserMessage(
  @c_2("messageTxt")
  val messageTxt: String? = null
)
