/*
 * Gson reads the nested confirmMessage object from a response body; it stays null if absent.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class TimeOffReviewResponse(
  @SerializedName("confirmMessage")
  val confirmMessage: ConfirmMessage? = null
)
