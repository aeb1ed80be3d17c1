/*
 * Forwards location updates and the user id to an injected AnalyticsTracker. Each update first
 * sets the tracker's location, then sends a LocationUpdated event carrying lat and lon through
 * trackFilteredEvent with the optional provider list.
 */
package dosh.cae.analytics

import dosh.core.Location
import tracking.AnalyticsProviderType

open class LocationAnalytics(
    private val analyticsService: AnalyticsTracker
) {

    open fun onLocationUpdated(location: Location, providers: Array<AnalyticsProviderType>? = null) {
        analyticsService.trackLocation(location)

        val attributes = mutableListOf<Pair<String, Any>>()
        attributes.add("lat" to location.lat)
        attributes.add("lon" to location.lon)
        analyticsService.trackFilteredEvent(
            providers,
            attributes.toTypedArray(),
            eventName = "LocationUpdated",
        )
    }

    fun identifyUser(userId: String) {
        analyticsService.setUserId(userId)
    }
}
