/*
 * Sends prebuilt performance and request metric specs as events, using each spec's own name and
 * attributes unchanged; callers build the specs.
 */
package dosh.cae.analytics

import dosh.cae.spec.generated.MetricsSpec

open class MetricsAnalytics(
    analyticsProvidersDAO: AnalyticsProvidersDao
) : AnalyticsTracker(analyticsProvidersDAO) {

    fun trackPerformanceMetrics(metric: MetricsSpec.PerformanceMetrics) {
        trackEvent(metric.name, *metric.attributes)
    }

    fun trackRequestMetrics(metric: MetricsSpec.RequestMetrics) {
        trackEvent(metric.name, *metric.attributes)
    }
}
