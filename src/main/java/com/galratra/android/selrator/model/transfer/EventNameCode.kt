package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Events built without setting codeValue carry "clock.punch" by default.
 */
@Keep
data class EventNameCode(
    @a_2
    @c_2("codeValue")
    var codeValue: String = "clock.punch"
)
