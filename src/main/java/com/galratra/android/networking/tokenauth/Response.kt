/*
 * One nullable name and value pair, as listed inside AuthenticationResponses.
 */
package com.galratra.android.networking.tokenauth

import androidx.annotation.Keep

@Keep
data class Response (
    var name: String?,
    var value: String?
)
