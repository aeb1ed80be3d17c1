package com.galratra.android.selrator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null.
 */
@Keep
data class TokenAPIError(
    @c_2("GroupErrorCode")
    var groupErrorCode: String? = null,

    @c_2("ErrorCode")
    var errorCode: String? = null,

    @c_2("ErrorDescription")
    var errorDescription: String? = null
)
