package dosh.core.redux

import dosh.core.Location
import dosh.core.redux.appstate.Address

/**
 * The user's last known location and the address found for it.
 */
data class LocationAppState(
    var usersLastKnownLocation: Location? = null,
    var usersLastKnownAddress: Address? = null
)
