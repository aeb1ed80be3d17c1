package com.galratra.android.memorystore

/**
 * Always carries the same fixed message; no constructor takes a custom message or cause.
 */
class StoreableTypeNotSupported : Exception(MESSAGE) {
    companion object {
        /**
         * The serial version UID for Java serialization.
         */
        private const val serialVersionUID = -3433229446012555472L

        /**
         * The message associated with the exception.
         */
        private const val MESSAGE = "The supplied value object is of a type not yet supported by the MemoryStore!"
    }
}
