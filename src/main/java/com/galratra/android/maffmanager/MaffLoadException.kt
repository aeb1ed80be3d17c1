/*
 * Exception whose message and cause may each be omitted, defaulting to null.
 */
package com.galratra.android.maffmanager

class MaffLoadException : Exception {
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable) : this(null, cause)
    constructor() : this(null, null)
}
