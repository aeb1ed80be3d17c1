package dosh.core.analytics

/**
 * Holds a list of analytics providers, and both the class and the property are open for
 * overriding.
 */
open class AnalyticsProvidersDAO(open val analyticsProviders: List<AnalyticsProvider>)
