package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName as c_2

/**
 * The confirm message defaults to null, so check it before reading.
 */
data class TimeOffReviewResponse(
  @c_2("confirmMessage")
  val confirmMessage: ConfirmMessage? = null
)
