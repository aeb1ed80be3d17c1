package com.galratra.android.networking

/** A server call that failed: no answer, a timeout, or an answer the app cannot use. */
class ADPNetworkException(message: String?, cause: Throwable?) : Exception(message, cause)
