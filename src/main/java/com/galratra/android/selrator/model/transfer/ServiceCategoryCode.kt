/*
 * Service category code for an event, serialized as "codeValue" and defaulting to "time".
 */
package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ServiceCategoryCode(
        @Expose
        @SerializedName("codeValue")
        var codeValue: String = "time"
)
