/*
 * Base tracker that forwards user ids, screens, events and locations to the providers held by an
 * AnalyticsProvidersDao, in list order. Every public method funnels through forEachProvider. With
 * no filter it uses the full list; with a filter it resolves each filter entry to a matching
 * provider.
 */
package dosh.cae.analytics

import dosh.analytics.CAEAnalyticsTracker
import dosh.core.Location
import tracking.AnalyticsProviderType

open class AnalyticsTracker(
    private val analyticsProviderDAO: AnalyticsProvidersDao
) {
    companion object

    fun forEachProvider(
        analyticsProviderDAO: AnalyticsProvidersDao,
        providers: Array<AnalyticsProviderType>? = null,
        op: (provider: AnalyticsProvider) -> Unit
    ) {
        // Each filter entry resolves independently, so a filter of [CAE, CAE] calls the CAE
        // tracker twice. A CAE entry with no CAEAnalyticsTracker registered yields null and is
        // skipped.
        val selectedProviders: List<AnalyticsProvider?> = providers?.map {
            when(it) {
                AnalyticsProviderType.CAE -> {
                    analyticsProviderDAO.analyticsProviders.firstOrNull { it is CAEAnalyticsTracker }
                }
            }
        } ?: analyticsProviderDAO.analyticsProviders

        selectedProviders
            .filterNotNull()
            .forEach(op)
    }

    open fun setUserId(userId: String?) {
        // Null or empty ids return before any provider is called.
        if (userId.isNullOrEmpty()) {
            return
        }
        forEachProvider(analyticsProviderDAO) {
            it.onUserId(userId)
        }
    }

    open fun trackScreen(screen: Screen) {
        forEachProvider(analyticsProviderDAO) {
            it.onScreen(screen)
        }
    }

    /**
     * The vararg arrives as an array and is passed to every provider unchanged.
     */
    open fun trackEvent(eventName: String, vararg attributes: Pair<String, Any>) {
        forEachProvider(analyticsProviderDAO) {
            it.onEvent(eventName, attributes)
        }
    }

    /**
     * Track event using an optional provider filter.
     * If the filter is null track an event for all providers.
     * If the filter is empty track an event for nothing(not all, but nothing).
     */
    open fun trackFilteredEvent(
        filter: Array<AnalyticsProviderType>?,
        attributes: Array<out Pair<String, Any>>,
        eventName: String
    ) {
        forEachProvider(analyticsProviderDAO = analyticsProviderDAO, providers = filter) {
            it.onEvent(eventName, attributes)
        }
    }

    open fun trackLocation(location: Location?) {
        forEachProvider(analyticsProviderDAO) {
            it.onLocation(location)
        }
    }
}
