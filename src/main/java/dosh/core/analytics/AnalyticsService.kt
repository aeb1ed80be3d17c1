package dosh.core.analytics

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import dosh.core.Location
import dosh.core.analytics.log.providers.Provider
import dosh.core.model.Experiments
import f.a.h_2

/**
 * The primary analytics service. Essentially a facade forwarding calls to all configured
 * [AnalyticsProvider] instances
 */
open class AnalyticsService(
    @Suppress("UNUSED")
    private val credentialsProvider: CognitoCachingCredentialsProvider,
    private val analyticsProviderDAO: AnalyticsProvidersDAO,
) {

    companion object {
        private const val PRIMARY_EMAIL_ADDRESS = "primaryEmailAddress"
        private const val PRIMARY_EMAIL_VERIFIED = "primaryEmailVerified"
    }

    /*
        Passes events to all providers, or only to the selected ones when providers is given
     */
    fun forEachProvider(
        analyticsProviderDAO: AnalyticsProvidersDAO,
        providers: Array<Provider>? = null,
        op: (AnalyticsProvider) -> Unit,
    ) {
        (providers?.mapNotNull { provider ->
            when (provider) {
                // Maps CAE to the first registered provider that is an h_2. If none is registered,
                // the entry is dropped and the call reaches no provider. An empty array also
                // reaches none, because only a null array falls back to all providers. A provider
                // listed twice is called twice.
                Provider.CAE -> analyticsProviderDAO.analyticsProviders.firstOrNull { it is h_2 }
            }
        } ?: analyticsProviderDAO.analyticsProviders)
        // forward items to operation
        .filterNotNull()
        .forEach(op)
    }

    /**
     * "Identify" the user.
     *
     * @param userId Unique identifier for the user, ignored when null or empty
     */
    open fun identifyUser(userId: String?) {
        // Null or empty ids return before any provider is called, so providers never receive a
        // blank identity. Past this check, userId is a non-null String.
        if (userId.isNullOrEmpty()) return
        forEachProvider(analyticsProviderDAO = analyticsProviderDAO, providers = null) {
            it.identifyUser(userId)
        }
    }

    /**
     * Un-identify the user.
     */
    fun clearUser() {
        // Leaving providers at its null default sends the call to every provider.
        forEachProvider(analyticsProviderDAO) { analyticsProvider ->
            analyticsProvider.clearUser()
        }
    }

    /**
     * Log the experiments that are currently active.
     *
     * @param experiments Experiments that are currently active
     */
    open fun setExperimentVariants(experiments: Experiments) {
        forEachProvider(analyticsProviderDAO = analyticsProviderDAO, providers = null) {
            it.setExperimentVariants(experiments)
        }
    }

    /**
     * Generic logging method
     *
     * @param event NonNull name of the event to be logged
     * @param parameters Attribute pair logged with the event
     */
    fun log(event: String, parameters: Pair<String, Any?>) {
        forEachProvider(analyticsProviderDAO = analyticsProviderDAO, providers = null) {
            it.log(event, parameters)
        }
    }

    /**
     * Sets the primary email address user attribute, marked as not verified.
     *
     * @param emailAddress Primary email address of the user
     */
    open fun setUserAttribute(emailAddress: String) {
        // The address is always sent with a verified flag of false, so each call marks it
        // unverified on every provider.
        forEachProvider(
            analyticsProviderDAO = analyticsProviderDAO,
            providers = null
        ) { it.setUserAttribute(arrayOf<Pair<String, Any?>>(PRIMARY_EMAIL_ADDRESS to emailAddress, PRIMARY_EMAIL_VERIFIED to false)) }
    }

    /**
     * Tracks an event only on the given [providers], or on all of them when null
     */
    open fun track(
        providers: Array<Provider>? = null,
        vararg attributes: Pair<String, Any?>,
        eventName: String = "",
    ) {
        // eventName follows the vararg, so it can only be passed by name. A call that omits it
        // tracks an empty event name.
        forEachProvider(
            analyticsProviderDAO = analyticsProviderDAO,
            providers = providers
        ) { analyticsProvider -> analyticsProvider.track(eventName, arrayOf(*attributes)) }
    }

    /**
     * Fire an error event given an error message, error code and level of severity
     */
    open fun trackError(message: String, code: String, severity: String, vararg attributes: Pair<String, Any?>) {
        forEachProvider(analyticsProviderDAO = analyticsProviderDAO, providers = null) {
            it.trackError(message, code, severity, *attributes)
        }
    }

    /**
     * Update the location on every [AnalyticsProvider]
     */
    open fun updateLocation(location: Location?) {
        forEachProvider(analyticsProviderDAO = analyticsProviderDAO, providers = null) {
            it.updateLocation(location)
        }
    }

    /**
     * A call whose first argument is a String resolves here rather than to the overload taking
     * providers, and reaches every provider.
     */
    open fun track(eventName: String, vararg attributes: Pair<String, Any?>) {
        forEachProvider(analyticsProviderDAO = analyticsProviderDAO, providers = null) {
            it.track(eventName, arrayOf(*attributes))
        }
    }

    open fun track(screen: Screen) {
        forEachProvider(analyticsProviderDAO = analyticsProviderDAO, providers = null) {
            it.track(screen)
        }
    }
}
