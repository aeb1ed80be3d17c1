package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import vf.a_2
import vf.c_2

/**
 * generate always passes the clock entry it builds.
 */
@Keep
data class TransformPost(
        @a_2
        @c_2("clockEntry")
        var clockEntry: ClockEntry = ClockEntry()
)
