package com.solsaren.poweredby.core.nav

/**
 * The SDK's navigator as the brand screens reach it: the NavigationManager the feed's nav host
 * set up, or null before there is one.
 */
object Navigator {
    fun getInstance(): NavigationManager? = NavigationManager.instance
}
