package com.galratra.android.networking

/**
 * A finished request's body (or error text) and whether it succeeded.
 */
data class HttpResponse(val response: String, val success: Boolean)
