/*
 * Maps each performance metric onto one of two CAE tracking calls, chosen by the metric's runtime
 * type.
 */
package dosh.core.arch.performance

import dosh.cae.analytics.MetricsAnalytics
import dosh.cae.spec.generated.MetricsSpec
import dosh.core.performance.AppMetric
import dosh.core.performance.NetworkMetric
import dosh.core.performance.PerformanceInspectorDispatcher
import dosh.core.performance.PerformanceMetric

/**
 * Sends the SDK's timings to CAE: app phases as performance metrics, calls as request metrics.
 */
class CAEPerformanceDispatcher(
    private val metricsAnalytics: MetricsAnalytics
) : PerformanceInspectorDispatcher {

    override fun dispatch(metric: PerformanceMetric) {
        // An AppMetric sends its operation's enum name and duration, and a NetworkMetric sends its
        // operation name, headers and duration. Any other metric type is dropped.
        when (metric) {
            is AppMetric -> metricsAnalytics.trackPerformanceMetrics(
                MetricsSpec.PerformanceMetrics(metric.operation.name, metric.duration)
            )
            is NetworkMetric -> metricsAnalytics.trackRequestMetrics(
                MetricsSpec.RequestMetrics(metric.operationName, metric.headers, metric.duration)
            )
            else -> Unit
        }
    }
}
