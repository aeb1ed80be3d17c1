package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import vf.a_2
import vf.c_2

/**
 * This default matches the fallback that generate uses.
 */
@Keep
data class ServiceCategoryCode(
        @a_2
        @c_2("codeValue")
        var codeValue: String = "time"
)
