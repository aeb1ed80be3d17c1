package qrtracking

/**
 * What the Qr plugin's analytics record: how long a scan took (Time) and that a code was shown
 * from the plugin (Plugin).
 */
interface QrTracker {
    fun trackMetric(metric: Event.Metric)
    fun trackDuration(metric: Event.Metric, seconds: Long)
    fun trackSource(metric: Event.Metric)

    class Event {
        enum class Metric { Time, Plugin }
    }
}
