package com.galratra.android.maffmanager

/**
 * A maff bundle could not be had or unpacked: no usable download and nothing cached, or a zip that
 * fails to extract.
 */
class MaffExtractionException : Exception {
    constructor() : super("Maff bundle could not be extracted")
    constructor(cause: Throwable) : super(cause.message, cause)
}
