package com.solsaren.poweredby.core.nav

/**
 * Destinations the brand screens ask the Navigator for; they are Destinations, so they go through
 * NavigationManager and the voyage mapper like every other.
 */
object NavDestination {
    /** The restrictions of the brand offer at [offerIndex] in the brand's offer list. */
    data class BrandRestrictions(val offerIndex: Int) : Destination()
}
