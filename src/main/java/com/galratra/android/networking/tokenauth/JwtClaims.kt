/*
 * Holds JWT claims read from their standard short JSON names, plus nested token details.
 */
package com.galratra.android.networking.tokenauth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every claim is nullable and defaults to null, so absent claims simply stay null.
 */
@Keep
data class JwtClaims (
    @SerializedName("iss")
    var iss: String? = null,
    @SerializedName("iat")
    var iat: Int? = null,
    @SerializedName("aud")
    var aud: String? = null,
    @SerializedName("exp")
    var exp: Int? = null,
    @SerializedName("jti")
    var jti: String? = null,
    @SerializedName("token_details")
    val tokenDetails : TokenDetails? = null
)
