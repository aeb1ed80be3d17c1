package scan

/**
 * Told how long a scan took, for analytics: accepted, not relevant, or cancelled.
 */
interface ScanTimingCallback {
    fun scanNotRelevant()

    fun scanSucceeded(millis: Long)

    fun scanCancelled(millis: Long)
}
