/*
 * Stores location updates: LocationUpdated narrows PoweredByAppState to its locationAppState and
 * replaces usersLastKnownLocation.
 */
package dosh.core.redux.action

import dosh.core.Location
import dosh.core.redux.DoshAction
import dosh.core.redux.LocationAppState
import dosh.core.redux.appstate.PoweredByAppState

sealed class CoreLocationAction : DoshAction() {

    abstract fun reduce(state: LocationAppState)

    override fun reduce(state: PoweredByAppState) = reduce(state.locationAppState)

    data class LocationUpdated(
        val location: Location
    ) : CoreLocationAction() {

        override fun reduce(state: LocationAppState) {
            // Each update overwrites the previous location outright, so no earlier location is
            // kept.
            state.usersLastKnownLocation = location
        }
    }

}
