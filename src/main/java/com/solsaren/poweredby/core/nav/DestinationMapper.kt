package com.solsaren.poweredby.core.nav

import androidx.navigation.NavDestination
import com.solsaren.poweredby.core.nav.NavigationResult.DirectionsNotFound

abstract class DestinationMapper {

    /**
     * Stores the list of maps that this mapper can handle
     */
    private val maps: Map<Int, (Destination) -> NavigationResult?> by lazy {
        // Built lazily on first lookup, so the abstract builder runs after subclass construction
        // has finished rather than from the base constructor.
        buildAvailableMaps(mutableMapOf())
    }

    /**
     * Finds the map for a particular destination and builds the
     * resulting [NavDirections] wrapped in a [NavigationResult.DirectionsFound]
     * or a [NavigationResult.DirectionsNotFound] if the map can't be found
     * for any reason.
     *
     * @param coordinates The current [NavDestination] and the [Destination] to map to
     * @return The [NavigationResult] for this mapping
     */
    fun findMapFor(coordinates: Pair<NavDestination, Destination>): NavigationResult {
        val currentID = coordinates.first.id
        val currentName = coordinates.first.label
        val destination = coordinates.second
        val commonDestinationResult = checkForCommonDestination(destination)
        val map = maps[currentID]
        // Any common result other than DirectionsNotFound wins, even when the current origin has
        // its own map.
        return if (commonDestinationResult is DirectionsNotFound) {
            // The fallback applies only when no map is registered for the current destination id.
            map?.invoke(destination)
                ?: DirectionsNotFound("VoyageMap not found for origin: $currentName and destination: $destination")
        } else {
            commonDestinationResult
        }
    }

    /**
     * Implemented by subclasses to register their maps in [availableMaps]
     */
    abstract fun buildAvailableMaps(availableMaps: MutableMap<Int, (Destination) -> NavigationResult>): Map<Int, (Destination) -> NavigationResult?>

    /**
     * Helper method to take care of any common destinations
     */
    open fun checkForCommonDestination(destination: Destination): NavigationResult {
        // By default there are no common destinations, so every lookup goes to the origin's map.
        return DirectionsNotFound()
    }
}
