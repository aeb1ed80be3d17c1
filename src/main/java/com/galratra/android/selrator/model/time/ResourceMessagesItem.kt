/*
 * Gson fills processMessages from JSON; both the list and each of its entries may be null.
 */
package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName

data class ResourceMessagesItem(
  @SerializedName("processMessages")
  val processMessages: List<ProcessMessagesItem?>? = null
)
