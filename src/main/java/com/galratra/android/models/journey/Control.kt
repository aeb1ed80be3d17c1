/*
 * Abstract control base whose comments come from the "_comments" JSON key.
 */
package com.galratra.android.models.journey

import com.google.gson.annotations.SerializedName

abstract class Control(
    @SerializedName("_comments")
    var comments: String,
    var identifier: String
)
