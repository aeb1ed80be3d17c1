/*
 * Login reply with required message and result code, optional session token, and authentication
 * responses defaulting to null.
 */
package com.galratra.android.networking.tokenauth

import androidx.annotation.Keep

@Keep
data class TokenAuthLoginResponseBody(
    var message: String,
    var resultCode: String,
    var sessionToken : String?,
    var authenticationResponses: AuthenticationResponses? = null
)
