/*
 * Holds the event name code for Gson, which defaults to "clock.punch" when no argument is given.
 */
package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class EventNameCode(
    @Expose
    @SerializedName("codeValue")
    var codeValue: String = "clock.punch"
)
