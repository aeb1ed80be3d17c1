package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * This default matches the fallback that generate uses.
 */
@Keep
data class ServiceCategoryCode(
        @a_2
        @c_2("codeValue")
        var codeValue: String = "time"
)
