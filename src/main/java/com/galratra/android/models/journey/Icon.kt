/*
 * Wraps an IconWithName, which Gson reads from the JSON key IconWithName.
 */
package com.galratra.android.models.journey

import com.google.gson.annotations.SerializedName

data class Icon(
        @SerializedName("IconWithName")
        val iconWithName: IconWithName
)
