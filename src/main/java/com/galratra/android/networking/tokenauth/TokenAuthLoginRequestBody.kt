/*
 * Login request body carrying credentials, an action and binary credentials, all required
 * non-null.
 */
package com.galratra.android.networking.tokenauth

import androidx.annotation.Keep

@Keep
data class TokenAuthLoginRequestBody(
    val binaryCreds: String,
    val userName: String,
    val password: String,
    val action: String

)
