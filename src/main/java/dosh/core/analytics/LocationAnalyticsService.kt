/*
 * Passes a new location to the wrapped AnalyticsService, then emits a LocationUpdated event
 * carrying lat and lon, which can be limited to the given providers.
 */
package dosh.core.analytics

import dosh.core.Location
import dosh.core.analytics.log.providers.Provider

open class LocationAnalyticsService(val analyticsService: AnalyticsService) {

    open fun onLocationUpdated(location: Location, providers: Array<Provider>? = null) {
        // The service is updated with the location before the event is tracked.
        analyticsService.updateLocation(location)
        val analytics = mutableListOf<Pair<String, Any>>()
        analytics.add(Pair("lat", location.lat))
        analytics.add(Pair("lon", location.lon))
        analyticsService.track(providers, analytics.toTypedArray(), "LocationUpdated")
    }

    fun identifyUser(userId: String) {
        analyticsService.identifyUser(userId)
    }

}
