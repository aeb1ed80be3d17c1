package com.galratra.android

/**
 * Holds a [callback] that takes an integer request id.
 */
open class CallbackHolder(val callback: ((requestId: Int) -> Unit))
