/*
 * Routes navigation requests through a DestinationMapper and carries out the resulting
 * NavigationResult on a NavController. It also passes destination changes on to registered
 * NavListeners. navigate looks up a result for the controller's current destination, then does one
 * of these: pushes directions, navigates by id with optional animations, logs misses to the
 * NavLogger, or pops the back stack and continues to a queued destination. nextDestination is
 * shared state that listeners receive alongside each change.
 */
package com.solsaren.poweredby.core.nav

import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavOptions
import com.solsaren.poweredby.core.nav.NavigationResult.ClearUpTo
import com.solsaren.poweredby.core.nav.NavigationResult.DeepLinkHandled
import com.solsaren.poweredby.core.nav.NavigationResult.DestinationIdFound
import com.solsaren.poweredby.core.nav.NavigationResult.DirectionsFound
import com.solsaren.poweredby.core.nav.NavigationResult.DirectionsNotFound
import dosh.core.DoshAnimation
import dosh.core.deeplink.DeepLinkAction
import dosh.core.log.DoshLogger
import dosh.core.model.UrlAction
import dosh.core.utils.noOp

class NavigationManager(
    private val controller: NavController,
    private val mapper: DestinationMapper,
    private val logger: NavLogger
) {

    companion object {
        /**
         * Stays null until init runs, and each init call replaces it with a new manager.
         */
        var instance: NavigationManager? = null
            private set

        fun init(controller: NavController, mapper: DestinationMapper, logger: NavLogger) {
            instance = NavigationManager(controller, mapper, logger)
        }
    }

    private val listeners = mutableSetOf<NavListener>()

    /**
     * Iterates over a copy so a listener can add or remove listeners from inside its callback
     * without a ConcurrentModificationException.
     */
    private val destinationListener = OnDestinationChangedListener { _, destination, _ ->
        listeners.toSet().forEach { listener ->
            listener.onDestinationChanged(
                destination.id,
                destination.label?.toString(),
                nextDestination
            )
        }
    }

    fun addDestinationListener(
        listener: NavListener,
        sendCurrentDestination: Boolean = false
    ) {
        listeners.add(listener)
        if (sendCurrentDestination) {
            // Nothing is sent if the controller has no current destination yet.
            controller.currentDestination?.let { dest ->
                listener.onDestinationChanged(dest.id, dest.label?.toString(), nextDestination)
            }
        }
    }

    fun navigateToWebLink(webLink: String) {
        val weblink = DeepLinkAction.WebLink(webLink)
        val urlAction = UrlAction(weblink, null)
        navigate(Destination.DeepLink(action = urlAction))
    }

    fun removeDestinationListener(listener: NavListener): Boolean {
        return listeners.remove(listener)
    }

    /**
     * @param destination The Destination implemented by the VoyageDestinations
     */
    fun navigate(destination: Destination) {
        // Does nothing without a current destination, because the mapper needs an origin to look
        // up.
        controller.currentDestination?.let { currentDestination ->
            when (val result = mapper.findMapFor(currentDestination to destination)) {
                is DirectionsFound -> controller.navigate(result.directions)
                is DestinationIdFound -> navigateToDestinationId(result)
                is DirectionsNotFound -> logger.log(result)
                is DeepLinkHandled -> DoshLogger.d("Deep link handled: ${result.action?.deepLinkAction}")
                is ClearUpTo -> {
                    // Set before popping so any destination-change callback raised by the pop
                    // reports the pending destination. For example, ClearUpTo(home, false,
                    // Details) pops to home, then maps Details starting from home.
                    nextDestination = result.nextDestination
                    controller.popBackStack(result.destinationId, result.inclusive)
                    nextDestination?.let { next ->
                        nextDestination = null
                        navigate(next)
                    }
                }
                else -> noOp()
            }
        }
    }

    private var nextDestination: Destination? = null

    private fun navigateToDestinationId(destinationId: DestinationIdFound) {
        if (destinationId.popBackStack) {
            // Removes the current entry first, so the new destination replaces it instead of
            // stacking on top.
            controller.popBackStack()
        }
        val animation = destinationId.animation
        val navOptions = if (animation != DoshAnimation.NO_ANIMATION) {
            NavOptions.Builder()
                .setEnterAnim(animation.enter)
                .setExitAnim(animation.exit)
                .setPopEnterAnim(animation.popEnter)
                .setPopExitAnim(animation.popExit)
                .build()
        } else {
            // Null options leave the controller's default transitions in place.
            null
        }
        controller.navigate(destinationId.id, destinationId.bundle, navOptions)
    }

    /**
     * Runs after destinationListener is initialized, because property initializers and init blocks
     * execute in declaration order.
     */
    init {
        controller.addOnDestinationChangedListener(destinationListener)
    }
}
