/*
 * Pairs a token's raw expires_in text and scope with a numeric expiry time.
 */
package com.galratra.android.networking.tokenauth

import androidx.annotation.Keep

@Keep
data class MobileToken (
    var access_token: String?,
    var expires_in: String?,
    var scope: String?,
    var expireDateTime: Long?
)
