package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * generate always passes the clock entry it builds.
 */
@Keep
data class TransformPost(
        @a_2
        @c_2("clockEntry")
        var clockEntry: ClockEntry = ClockEntry()
)
