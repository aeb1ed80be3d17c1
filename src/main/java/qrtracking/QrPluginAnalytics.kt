package qrtracking

import com.galratra.android.analytics.AnalyticsManager

/**
 * The Qr plugin's events, sent under the plugin name "QrPlugin" and the category "QR".
 */
class QrPluginAnalytics(private val manager: AnalyticsManager) : QrTracker {
    private val plugin = "QrPlugin"
    private val category = "QR"

    /** A scan started. */
    override fun trackMetric(metric: QrTracker.Event.Metric) {
        manager.sendEvent(plugin, category, "scanStarted", metric.name, 0, false)
    }

    /** A scan ended after the given seconds. */
    override fun trackDuration(metric: QrTracker.Event.Metric, seconds: Long) {
        manager.sendEvent(plugin, category, "scanDuration", metric.name, seconds, false)
    }

    /** A code was shown, from where. */
    override fun trackSource(metric: QrTracker.Event.Metric) {
        manager.sendEvent(plugin, category, "codeShown", metric.name, 1, false)
    }
}
