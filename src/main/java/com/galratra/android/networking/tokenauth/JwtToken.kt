/*
 * Carries one nullable access token string under a snake_case property name.
 */
package com.galratra.android.networking.tokenauth

import androidx.annotation.Keep

@Keep
data class JwtToken (
    var access_token: String?
)
