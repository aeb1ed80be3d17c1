/*
 * Holds the ordered provider list that AnalyticsTracker walks on every call.
 */
package dosh.cae.analytics

open class AnalyticsProvidersDao(
        open val analyticsProviders: List<AnalyticsProvider>
)
