/*
 * Wraps a nullable list of name and value Response entries, empty by default.
 */
package com.galratra.android.networking.tokenauth

import androidx.annotation.Keep

@Keep
data class AuthenticationResponses (
    var response : List<Response>?
    = arrayListOf()
)
