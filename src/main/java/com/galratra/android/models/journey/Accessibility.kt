/*
 * Gson model reading the title_token JSON key into titleToken.
 */
package com.galratra.android.models.journey

import com.google.gson.annotations.SerializedName

data class Accessibility(
    val title: String,
    @SerializedName("title_token")
    val titleToken: String
)
