package com.galratra.android.selrator.model.time

import com.google.gson.annotations.SerializedName as c_2

/**
 * The list and each of its entries may be null; skip null items.
 */
data class ResourceMessagesItem(
  @c_2("processMessages")
  val processMessages: List<ProcessMessagesItem?>? = null
)
