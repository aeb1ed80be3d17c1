/*
 * Holds a token API error; Gson maps each capitalised JSON key to a nullable field, which stays
 * null when absent.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenAPIError(
    @SerializedName("GroupErrorCode")
    var groupErrorCode: String? = null,

    @SerializedName("ErrorCode")
    var errorCode: String? = null,

    @SerializedName("ErrorDescription")
    var errorDescription: String? = null
)
