/*
 * Receiver interface that AnalyticsTracker fans screens, user ids, locations and events out to.
 */
package dosh.cae.analytics

import dosh.core.Location

interface AnalyticsProvider {
    fun onScreen(screen: Screen)

    fun onUserId(userId: String)

    fun onLocation(location: Location?)

    fun onEvent(eventName: String, attributes: Array<out Pair<String, Any>>)
}
