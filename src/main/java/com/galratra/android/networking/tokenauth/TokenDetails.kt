/*
 * Gson model of a token response; SerializedName maps the snake_case keys and Keep protects the
 * fields from shrinking.
 */
package com.galratra.android.networking.tokenauth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenDetails(
    var scope: String? = null,
    @SerializedName("expires_in")
    var expiresIn: Int? = null,
    @SerializedName("token_type")
    var tokenType: String? = null
)
