package com.solsaren.poweredby.core.nav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import dosh.core.DoshAnimation
import dosh.core.model.UrlAction

/**
 * The possible outcomes from destination mapping.
 */
sealed class NavigationResult {

    /**
     * Outcome from successfully retrieving a map between two destinations.
     * @property directions The NavDirections that will be launched from this map
     */
    data class DirectionsFound(val directions: NavDirections) : NavigationResult()

    /**
     * Outcome from failing to get an appropriate mapping between two destinations.
     * @property message Error message describing the failure
     */
    data class DirectionsNotFound(val message: String = "") : NavigationResult()

    /**
     * Outcome from a successful deep link handling
     * @property action The UrlAction that is handled
     */
    data class DeepLinkHandled(val action: UrlAction?) : NavigationResult()

    /**
     * Navigates by raw destination id. When popBackStack is true, the current entry is popped
     * first. NO_ANIMATION leaves NavOptions unset.
     */
    data class DestinationIdFound(
        @IdRes val id: Int,
        val bundle: Bundle? = null,
        val popBackStack: Boolean = false,
        val animation: DoshAnimation = DoshAnimation.NO_ANIMATION
    ) : NavigationResult()

    /**
     * Pops back to destinationId, also removing it when inclusive, then navigates to
     * nextDestination if one is set.
     */
    data class ClearUpTo(
        var destinationId: Int = 0,
        var inclusive: Boolean = false,
        var nextDestination: Destination? = null
    ) : NavigationResult()
}
