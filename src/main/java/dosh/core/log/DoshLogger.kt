package dosh.core.log

import android.util.Log

/**
 * The SDK's logger, over android.util.Log. Nothing is logged while loggingEnabled is false.
 */
object DoshLogger {
    private const val DEFAULT_TAG = "Dosh"

    const val defaultLoggingEnabled = false

    var loggingEnabled = defaultLoggingEnabled

    fun d(message: String) {
        if (loggingEnabled) Log.d(DEFAULT_TAG, message)
    }

    fun i(message: String) {
        if (loggingEnabled) Log.i(DEFAULT_TAG, message)
    }

    fun w(message: String) {
        if (loggingEnabled) Log.w(DEFAULT_TAG, message)
    }

    fun e(message: String) {
        if (loggingEnabled) Log.e(DEFAULT_TAG, message)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        if (loggingEnabled) Log.e(tag, message, throwable)
    }

    /**
     * Logs at the android.util.Log priority given (Log.VERBOSE..Log.ASSERT); a value outside that
     * range, such as 1000, logs at INFO.
     */
    fun log(eventPriorityLevel: Int, tag: String, message: String) {
        if (!loggingEnabled) return
        val priority = if (eventPriorityLevel in Log.VERBOSE..Log.ASSERT) eventPriorityLevel else Log.INFO
        Log.println(priority, tag, message)
    }
}
