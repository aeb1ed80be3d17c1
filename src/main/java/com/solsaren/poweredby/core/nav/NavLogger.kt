package com.solsaren.poweredby.core.nav

/**
 * Interface that allows client apps to handle VoyageDestination errors.
 * If the client app wants to log the error to their own crash reporting tool
 * or even handle it themselves, then this class will be used to do so.
 */
interface NavLogger {
    /**
     * Called by NavigationManager when no result maps the current destination to the requested
     * one.
     */
    fun log(directions: NavigationResult.DirectionsNotFound)
}
