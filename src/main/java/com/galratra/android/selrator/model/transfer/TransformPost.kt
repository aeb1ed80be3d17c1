/*
 * Wraps the clock entry of a post under the JSON key "clockEntry".
 */
package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TransformPost(
        @Expose
        @SerializedName("clockEntry")
        var clockEntry: ClockEntry = ClockEntry()
)
